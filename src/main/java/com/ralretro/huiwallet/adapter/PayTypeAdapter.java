/*
 * Binds payment-channel rows (PassageWayBean): name, rate, cash-out quota and description. Taps on
 * the description button go to the item-child click listener.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.PassageWayBean;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PassageWayBean, BaseViewHolder> {
    public PayTypeAdapter(@LayoutRes int layoutResId, @Nullable List<PassageWayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PassageWayBean item) {
        helper.setText(R.id.item_pay_name,item.getPassageway_name())
                .setText(R.id.item_pay_rate,item.getItem_rate()+"")
                .setText(R.id.item_pay_quota,item.getCashout())
                .setText(R.id.item_pay_prompt,item.getPassageway_desc())
                .addOnClickListener(R.id.item_pay_description);
    }
}
