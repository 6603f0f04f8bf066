/*
 * Shows the activity_user_details layout; initAllMembersView is empty, so the screen adds nothing
 * beyond what BaseActivity sets up.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;

public class UserDetailsActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_user_details;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
}
