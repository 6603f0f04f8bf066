/*
 * Shows each AreaData.ListBean's name in the area_name text view. This adapter registers no child
 * click views.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.AreaData;

import java.util.List;

public class SelectAreaAdapter extends BaseQuickAdapter<AreaData.ListBean, BaseViewHolder> {
    public SelectAreaAdapter(@LayoutRes int layoutResId, @Nullable List<AreaData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaData.ListBean item) {
        helper.setText(R.id.area_name,item.getName());
    }
}
