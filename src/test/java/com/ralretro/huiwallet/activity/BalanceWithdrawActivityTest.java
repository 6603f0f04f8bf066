package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static com.ralretro.huiwallet.activity.WalletTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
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
public class BalanceWithdrawActivityTest {

    private BalanceWithdrawActivity a;
    private View next;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        signIn(PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    private void open() {
        Intent start = new Intent().putExtra("balanceMoney", MyApp.userData.getWallet_amount());
        a = WalletTestSupport.open(BalanceWithdrawActivity.class, start);
        next = a.findViewById(R.id.automatic_repayment_next);
    }

    private void toastAfter(String amount, String toast) throws Exception {
        ((EditText) a.findViewById(R.id.balance_withdraw_num)).setText(amount);
        click(next);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Withdrawal to a bound Alipay account: the new balance goes back to the caller and into MyApp.userData, unquoted. */
    @Test
    public void withdrawsToBoundAccount() throws Exception {
        WalletTestSupport.bindOnServer("Alipay");
        open();
        assertEquals("1288.50", ((TextView) a.findViewById(R.id.balance_all)).getText().toString());
        click(a.findViewById(R.id.balance_setnum));
        assertEquals("1288.50", ((EditText) a.findViewById(R.id.balance_withdraw_num)).getText().toString());

        toastAfter("100", "提现申请已提交");
        assertTrue(a.isFinishing());
        assertEquals(4, shadowOf(a).getResultCode());
        assertEquals("1188.50", shadowOf(a).getResultIntent().getStringExtra("balanceMoney"));
        assertEquals("1188.50", MyApp.userData.getWallet_amount());
        assertTrue(MyApp.userRefresh);
    }

    /** The amount is checked against the balance and the minimum before anything is sent. */
    @Test
    public void refusesBadAmounts() throws Exception {
        WalletTestSupport.bindOnServer("Alipay");
        open();
        toastAfter("", "请输入提现金额");
        toastAfter("1288.51", "可用余额不足！");
        toastAfter("9.99", "提现金额不得小于10元");
        assertFalse(a.isFinishing());
        assertEquals("1288.50", MyApp.userData.getWallet_amount());
    }

    /** Unbound accounts go through the sign-in stand-ins, which do not authorise: nothing is bound or withdrawn. */
    @Test
    public void unboundAccountsAskForSignIn() throws Exception {
        open();
        toastAfter("100", "授权失败");   // Alipay: Member/get_sign, then the sign-in stand-in answers 6001

        MaterialSpinner spinner = a.findViewById(R.id.withdraw_pay_method);
        spinner.getListView().performItemClick(null, 0, 0);
        assertEquals("微信", spinner.getText().toString());
        assertEquals(R.mipmap.ic_uc_balance_weixin, shadowOf(((ImageView) a.findViewById(R.id.withdraw_pay_icon))
                .getDrawable()).getCreatedFromResId());
        toastAfter("100", "您已取消授权");   // WeChat: the sign-in stand-in cancels

        assertFalse(a.isFinishing());
        assertEquals("0", MyApp.userData.getAlipayBindState());
        assertEquals("0", MyApp.userData.getWechatBindState());
    }
}
