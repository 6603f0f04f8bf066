/*
 * Binds credit-card rows with bank, bill day, repayment day and icon. It also registers taps on
 * the manage, plan and show-plan buttons, which go to the adapter's item-child click listener.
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

public class CreditListAdapter extends BaseQuickAdapter<CreditListBean, BaseViewHolder> {
    public CreditListAdapter(@LayoutRes int layoutResId, @Nullable List<CreditListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditListBean item) {
        helper.setText(R.id.item_credit_bank,item.getCard_banktitle())
                .setText(R.id.item_credit_bill,item.getCard_billDate()+"号")
                .setText(R.id.item_credit_repayment,item.getCard_deadline()+"号")
                .addOnClickListener(R.id.item_credit_manager)
                .addOnClickListener(R.id.item_credit_plan)
                .addOnClickListener(R.id.item_credit_showplan);
        // When isInRepaySchedule is 0, the plan button shows and the show-plan button is hidden;
        // any other value swaps them. Exactly one of the two is visible on each row.
        if (item.getIsInRepaySchedule() == 0){
            helper.setGone(R.id.item_credit_plan,true);
            helper.setGone(R.id.item_credit_showplan,false);
        }else {
            helper.setGone(R.id.item_credit_plan,false);
            helper.setGone(R.id.item_credit_showplan,true);
        }

        // Same icon rule as ChooseCreditAdapter: a non-empty URL is loaded with bank_default as
        // fallback, and an empty one sets bank_default directly.
        if (!DataValidation.isEmpty(item.getCard_bankicon())){
            ImageView view =helper.getView(R.id.item_credit_icon);
            PicassoUtils.getinstance().loadImageViewHolder(mContext,true,item.getCard_bankicon(), R.mipmap.bank_default, R.mipmap.bank_default,view);
        }else {
            ((ImageView) helper.getView(R.id.item_credit_icon)).setImageResource(R.mipmap.bank_default);
        }
    }
}
