/*
 * Shows the repayment record screen by supplying its layout; the setup hook is empty, so this
 * screen loads no data.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;

/**
 * 还款记录
 */
public class RepaymentRecordActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_repayment_record;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
}
