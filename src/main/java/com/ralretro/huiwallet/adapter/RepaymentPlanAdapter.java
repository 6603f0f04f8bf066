/*
 * List adapter for the repayment-plan screen. Each Integer item is shown as a numbered title in
 * the layout passed to the constructor.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;

import java.util.List;

/**
 * Placeholder rows of the repayment plan list: each item is just its number.
 */
public class RepaymentPlanAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public RepaymentPlanAdapter(@LayoutRes int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Item 0 is shown as "还款计划1", item 4 as "还款计划5". A null item would fail when it is
        // unboxed.
        helper.setText(R.id.repayment_plan_item_title, "还款计划" + (item + 1));
    }
}
