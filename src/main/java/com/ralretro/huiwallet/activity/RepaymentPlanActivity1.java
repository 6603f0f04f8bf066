package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.RepaymentPlanAdapter;
import com.ralretro.huiwallet.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of repayment plans backed by the integers 0 to 4 through RepaymentPlanAdapter, with
 * the list shown and the hold layout hidden. Tapping any row opens RepaymentCreditCardActivity.
 * The add button shows a toast and opens AutomaticRepaymentActivity, the record button only shows
 * a toast, and back finishes the screen.
 */
public class RepaymentPlanActivity1 extends BaseActivity {
    @BindView(R.id.repayment_plan_back)
    ImageView mRepaymentBack;
    @BindView(R.id.repayment_record)
    TextView mRepaymentRecord;
    @BindView(R.id.repayment_list)
    RecyclerView mRepaymentList;
    @BindView(R.id.repayment_add)
    TextView mRepaymentAdd;
    @BindView(R.id.repayment_hold)
    RelativeLayout mRepaymentHold;
    private RepaymentPlanAdapter mAdapter;
    private List<Integer> mList;


    @Override
    public int getContentViewId() {
        return R.layout.activity_repayment_plan1;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mList.add(i);
        }
        // Each integer becomes one row built from item_repayment_plan, so five rows are shown.
        mAdapter = new RepaymentPlanAdapter(R.layout.item_repayment_plan, mList);
        mRepaymentList.setLayoutManager(new LinearLayoutManager(RepaymentPlanActivity1.this, LinearLayoutManager.VERTICAL, false));
        mRepaymentList.setAdapter(mAdapter);
        // The list and the hold layout are set together so that only one of them is visible.
        mRepaymentList.setVisibility(View.VISIBLE);
        mRepaymentHold.setVisibility(View.GONE);
        mRepaymentAdd.setText("添加还款计划");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position is not used, so every row opens the same screen with no extras.
                RepaymentPlanActivity1.this.jumpToPage(RepaymentCreditCardActivity.class);
            }
        });
    }

    @OnClick({R.id.repayment_record, R.id.repayment_plan_back, R.id.repayment_add})
    public void onViewClicked(View view) {


        // These ids must match the three views that RepaymentPlanActivity1_ViewBinding wires to
        // this method.
        switch (view.getId()) {
            case R.id.repayment_record:
                Toast.makeText(this, "记录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.repayment_plan_back:
                finish();
                break;
            case R.id.repayment_add:
                Toast.makeText(this, "添加", Toast.LENGTH_SHORT).show();
                jumpToPage(AutomaticRepaymentActivity.class);
                break;
        }
    }

}
