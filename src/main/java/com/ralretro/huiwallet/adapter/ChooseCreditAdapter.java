/*
 * Binds each CreditListBean to a list row showing the bank title and bank icon; BaseQuickAdapter
 * calls convert for every row it binds.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.CreditListBean;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.PicassoUtils;

import java.util.List;

public class ChooseCreditAdapter extends BaseQuickAdapter<CreditListBean, BaseViewHolder> {
    public ChooseCreditAdapter(@LayoutRes int layoutResId, @Nullable List<CreditListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditListBean item) {
        helper.setText(R.id.item_list_bank,item.getCard_banktitle());
        // A non-empty icon URL is loaded through PicassoUtils, with bank_default as both the
        // placeholder and the error image. An empty URL sets bank_default directly, so a reused
        // row never keeps the previous card's icon.
        if (!DataValidation.isEmpty(item.getCard_bankicon())){
            ImageView view =helper.getView(R.id.item_list_icon);
            PicassoUtils.getinstance().loadImageViewHolder(mContext,true,item.getCard_bankicon(), R.mipmap.bank_default, R.mipmap.bank_default,view);
        }else {
            ((ImageView) helper.getView(R.id.item_list_icon)).setImageResource(R.mipmap.bank_default);
        }
    }
}
