package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeSecondActivityTest {

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        signIn(PHONE, PASSWORD);
        MyApp.userRefresh = false;
    }

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    /** Member/level gives the order; the payment stand-in answers not paid, so the level stays. */
    @Test
    public void unpaidUpgradeKeepsLevel() throws Exception {
        Intent start = new Intent().putExtra("name", "代理商").putExtra("money", "300.00").putExtra("id", "3");
        UpgradeSecondActivity a = WalletTestSupport.open(UpgradeSecondActivity.class, start);
        assertEquals("代理商", ((TextView) a.findViewById(R.id.upgrade_second_title)).getText().toString());
        assertEquals("需支付300.00元", ((TextView) a.findViewById(R.id.upgrade_second_money)).getText().toString());

        WalletTestSupport.click(a.findViewById(R.id.upgrade_second_ll));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(MyApp.userRefresh);
        assertEquals("2", MyApp.userData.getMemberLevelId());
        assertEquals("2", signIn(PHONE, PASSWORD).getMemberLevelId());
    }
}
