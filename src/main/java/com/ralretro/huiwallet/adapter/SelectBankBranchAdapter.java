/*
 * Shows each BankBranckData.ListBean's bank name, using the same area_name view id as
 * SelectAreaAdapter.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.BankBranckData;

import java.util.List;

public class SelectBankBranchAdapter extends BaseQuickAdapter<BankBranckData.ListBean, BaseViewHolder> {
    public SelectBankBranchAdapter(@LayoutRes int layoutResId, @Nullable List<BankBranckData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBranckData.ListBean item) {
        helper.setText(R.id.area_name,item.getBank_name());
    }
}
