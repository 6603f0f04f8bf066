/*
 * Shows the payment channel list layout; initAllMembersView is empty, so this class loads no data
 * and handles no input.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;

/**
 * 支付通道列表
 */
public class PayAisleActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_aisle;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
}
