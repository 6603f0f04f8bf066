/*
 * Shows an available balance passed in the "balanceMoney" extra. The details button opens
 * CommonWvActivity with a URL that carries the user's uid and token from MyApp.userData. The
 * withdraw button passes the current balance to BalanceWithdrawActivity for a result, and
 * onActivityResult replaces the shown and stored balance with the one returned.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;

public class AvailableBalanceActivity extends BaseActivity {

    @BindView(R.id.balance_back)
    ImageView mBalanceBack;
    @BindView(R.id.balance_details)
    TextView mBalanceDetails;
    @BindView(R.id.available_balance_num)
    TextView mAvailableBalanceNum;
    @BindView(R.id.balance_withdraw)
    TextView mBalanceWithdraw;
    /**
     * The balance is kept as the text received, never parsed, and is forwarded as is to the
     * withdraw screen.
     */
    private String balanceMoney;

    @Override
    public int getContentViewId() {
        return R.layout.activity_available_balance;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with a Bundle. A missing "balanceMoney" key only yields a null string.
        balanceMoney = getIntent().getExtras().getString("balanceMoney");
        mAvailableBalanceNum.setText(balanceMoney);
    }


    @OnClick({R.id.balance_back, R.id.balance_details, R.id.balance_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_back:
                finish();
                break;
            case R.id.balance_details:
                Bundle bundle = new Bundle();
                // The uid and token are concatenated into the query string unencoded, so their
                // values go into the URL exactly as stored.
                bundle.putString("url", "https://wallet.example/api/userurl/particulars?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                jumpToPage(CommonWvActivity.class, bundle);
                break;
            case R.id.balance_withdraw:
                Bundle bundle2 = new Bundle();
                bundle2.putString("balanceMoney", balanceMoney);
                // REQUEST_DATA_O must match the requestCode check in onActivityResult.
                jumpToPage(BalanceWithdrawActivity.class, bundle2, true, FusionCode.REQUEST_DATA_O, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_DATA, the new balance comes from the returned intent. It is also stored, so a
        // later withdraw passes the updated amount.
        if (requestCode == FusionCode.REQUEST_DATA_O && resultCode == FusionCode.RESULT_DATA) {
            balanceMoney = data.getStringExtra("balanceMoney");
            mAvailableBalanceNum.setText(data.getStringExtra("balanceMoney"));
        }
    }
}
