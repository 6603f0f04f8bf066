/*
 * Binds membership-level rows: name, price text, rate, description and icon. The upgrade button is
 * visible only on rows at or past the position threshold set at construction.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.MemberData;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.PicassoUtils;

import java.text.DecimalFormat;
import java.util.List;

public class UpGradeListAdapter extends BaseQuickAdapter<MemberData.GroupBean, BaseViewHolder> {
    /**
     * Position threshold from the constructor: rows whose adapter position is below it have their
     * upgrade button made invisible.
     */
    private int mCurrentSalt;
    public UpGradeListAdapter(@LayoutRes int layoutResId, @Nullable List<MemberData.GroupBean> data,int currentSalt) {
        super(layoutResId, data);
        mCurrentSalt = currentSalt;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberData.GroupBean item) {
        helper.setText(R.id.item_upgrade_name,item.getName())
                .setText(R.id.item_upgrade_desc,item.getPrice_desc())
                .setText(R.id.item_upgrade_rate,item.getRate())
                .setText(R.id.item_upgrade_content2,item.getDes())
                .addOnClickListener(R.id.item_upgrade_up_img);
        // Example with mCurrentSalt 2: positions 0 and 1 hide the button and positions 2 onward
        // show it. setVisible(false) keeps the button's space in the layout. The position is the
        // one RecyclerView reports, so any header rows count toward it.
        if (helper.getAdapterPosition() < mCurrentSalt){

            helper.setVisible(R.id.item_upgrade_up_img,false);
        }else {
            helper.setVisible(R.id.item_upgrade_up_img,true);
        }
        // A non-empty icon URL is loaded with the level-01 picture as both placeholder and error
        // image; an empty URL leaves the view as it is.
        if (!DataValidation.isEmpty(item.getIcon())){
            ImageView view = helper.getView(R.id.item_upgrade_img);
            PicassoUtils.getinstance().loadImageViewHolder(mContext,true,item.getIcon(), R.mipmap.pic_uc_up_level_01, R.mipmap.pic_uc_up_level_01,view);
        }

    }

    /**
     * Parses the text as a double and formats it with two decimals: "12.5" gives "12.50" and "3"
     * gives "3.00". Non-numeric text throws NumberFormatException, and null throws
     * NullPointerException. Nothing in this class calls it.
     */
    public String getDecimalFormat(String priceText){
        double price = Double.parseDouble(priceText);
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(price);//format 返回的是字符串
    }

}
