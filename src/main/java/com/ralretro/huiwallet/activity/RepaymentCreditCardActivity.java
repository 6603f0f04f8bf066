/*
 * Shows a screen with a back button and a vertically laid-out card list, and the back button only
 * finishes the activity. mList is filled with the integers 0 to 4 when the screen is set up.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RepaymentCreditCardActivity extends BaseActivity {
    @BindView(R.id.credit_back)
    ImageView mCreditBack;
    @BindView(R.id.credit_card)
    RecyclerView mCreditCard;
    private List<Integer> mList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_repayment_credit_card;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mList.add(i);
        }

        // The orientation is vertical and not reversed, so rows stack from top to bottom.
        mCreditCard.setLayoutManager(new LinearLayoutManager(RepaymentCreditCardActivity.this, LinearLayoutManager.VERTICAL, false));

    }

    @OnClick(R.id.credit_back)
    public void onViewClicked(){
        finish();
    }
}
