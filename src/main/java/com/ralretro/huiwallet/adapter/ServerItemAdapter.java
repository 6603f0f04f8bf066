/*
 * Sectioned list where each ServerItemOptionData is either a header or a content item.
 * BaseSectionQuickAdapter sends headers to convertHead, which reads header and getUrl(), and
 * content items to convert, which reads the ServerSubOptionData in t.
 */
package com.ralretro.huiwallet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.ServerItemOptionData;
import com.ralretro.huiwallet.bean.ServerSubOptionData;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.PicassoUtils;

import java.util.List;

public class ServerItemAdapter extends BaseSectionQuickAdapter<ServerItemOptionData, BaseViewHolder> {
    public ServerItemAdapter(int layoutResId, int sectionHeadResId, List<ServerItemOptionData> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ServerItemOptionData item) {
        helper.setText(R.id.server_head,item.header);
        ImageView view =helper.getView(R.id.server_head_icon);

        // The header icon is loaded only when the URL is non-empty, with placeholder and error
        // images; an empty URL leaves the view unchanged.
        if (!DataValidation.isEmpty(item.getUrl())){
            PicassoUtils.getinstance().loadImageViewHolder(mContext,true,item.getUrl(), R.mipmap.placeholder,  R.mipmap.error,view);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ServerItemOptionData item) {
        // For content rows t holds the sub-option. Taps on server_body are reported to the
        // item-child click listener.
        ServerSubOptionData serverSubOptionData = item.t;
        helper.setText(R.id.server_name,serverSubOptionData.getName())
                .addOnClickListener(R.id.server_body);
        ImageView view =helper.getView(R.id.server_icon);
        // The image is checked and loaded from the same object, since item.t and
        // serverSubOptionData are one reference.
        if (!DataValidation.isEmpty(item.t.getImg())){
            PicassoUtils.getinstance().loadImageViewHolder(mContext,true,serverSubOptionData.getImg(), R.mipmap.placeholder,  R.mipmap.error,view);
        }


    }
}
