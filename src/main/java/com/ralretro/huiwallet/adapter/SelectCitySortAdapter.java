package com.ralretro.huiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.AreaData;

import java.util.List;

/**
 * Areas sorted by first letter, with the letter shown above the first area of each letter. Keeps
 * the caller's list itself: change it and call notifyDataSetChanged(). Sections are addressed by
 * the letter's char value, not by an index.
 */
public class SelectCitySortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<AreaData.ListBean> mList;

    public SelectCitySortAdapter(Context context, List<AreaData.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_city, parent, false);
            holder = new ViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.select_city_letter);
            holder.name = (TextView) convertView.findViewById(R.id.select_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AreaData.ListBean bean = mList.get(position);
        // 该字母的第一项显示字母标题
        int section = getSectionForPosition(position);
        if (section != -1 && position == getPositionForSection(section)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(bean.getChar_index());
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(bean.getName());
        return convertView;
    }

    /**
     * No section array: sections are the letters' char values.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * The first position whose char_index starts with the letter (char) section, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String index = mList.get(i).getChar_index();
            if (index != null && index.length() > 0 && index.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The char value of the first letter of the item at position, or -1 if it has none.
     */
    @Override
    public int getSectionForPosition(int position) {
        String index = mList.get(position).getChar_index();
        if (index == null || index.length() == 0) {
            return -1;
        }
        return index.charAt(0);
    }

    static class ViewHolder {
        TextView letter;
        TextView name;
    }
}
