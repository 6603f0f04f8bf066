package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AvailableBalanceActivityTest {

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        signIn(PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    /** The balance, its detail page, and the withdrawal whose new balance comes back and is shown. */
    @Test
    public void showsBalanceDetailsAndWithdrawal() throws Exception {
        Intent start = new Intent().putExtra("balanceMoney", "1288.50");
        AvailableBalanceActivity a = WalletTestSupport.open(AvailableBalanceActivity.class, start);
        TextView balance = a.findViewById(R.id.available_balance_num);
        assertEquals("1288.50", balance.getText().toString());

        WalletTestSupport.click(a.findViewById(R.id.balance_details));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWvActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("https://wallet.example/api/userurl/particulars?uid=10001&token=" + MyApp.userData.getToken(),
                details.getStringExtra("url"));

        WalletTestSupport.click(a.findViewById(R.id.balance_withdraw));
        ShadowActivity.IntentForResult withdraw = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BalanceWithdrawActivity.class.getName(), withdraw.intent.getComponent().getClassName());
        assertEquals(1, withdraw.requestCode);
        assertEquals("1288.50", withdraw.intent.getStringExtra("balanceMoney"));

        shadowOf(a).receiveResult(withdraw.intent, 4, new Intent().putExtra("balanceMoney", "1188.50"));
        assertEquals("1188.50", balance.getText().toString());
    }
}
