/*
 * Binds CommissionBean rows, where commission_type decides which text goes into which view and
 * whether the second time view is shown.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.CommissionBean;

import java.util.List;

public class CommissionAdapter extends BaseQuickAdapter<CommissionBean, BaseViewHolder> {
    public CommissionAdapter(@LayoutRes int layoutResId, @Nullable List<CommissionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionBean item) {
        // For type 1, sub_one_time shows the creation time and sub_one_timeone is hidden. For any
        // other type, sub_one_time shows the description and the creation time moves to
        // sub_one_timeone, which is shown. Both branches set visibility because rows are reused.
        if (item.getCommission_type()==1){
            helper.setText(R.id.sub_one_phone,item.getMember_mobile())
                    .setText(R.id.sub_one_time,item.getCommission_creat_time())
                    .setText(R.id.sub_one_money,item.getCommission_money());
            helper.setGone(R.id.sub_one_timeone,false);
        }else {
            helper.setText(R.id.sub_one_phone,item.getMember_mobile())
                    .setText(R.id.sub_one_time,item.getCommission_desc())
                    .setText(R.id.sub_one_money,item.getCommission_money())
                    .setText(R.id.sub_one_timeone,item.getCommission_creat_time());
            helper.setGone(R.id.sub_one_timeone,true);
        }
    }

}
