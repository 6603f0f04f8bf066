/*
 * Signs in before each test, then drives the available-balance screen and the withdrawal screen
 * through helpers inherited from WalletScreenTest. The first test binds an account on the server,
 * then follows the balance screen to its details page and to the withdrawal form. It withdraws 100
 * and feeds the withdrawal screen's result back to the balance screen. The second test checks the
 * refusal toasts for empty, malformed, excessive and too-small amounts. The third checks that,
 * with no account bound, both platforms' sign-in flows end in a failure toast and leave the
 * binding state unchanged.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.config.FusionCode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** AvailableBalanceActivity and BalanceWithdrawActivity. */
public class BalanceWithdrawActivityTest extends WalletScreenTest {

    @Before
    public void setUp() {
        signIn(PHONE, PASSWORD);
    }

    private void openWithdraw() {
        // The balance extra is read from the signed-in userData, so the form's limit matches the
        // stored balance of 1288.50.
        open(BalanceWithdrawActivity.class, new Intent().putExtra("balanceMoney", MyApp.userData.getWallet_amount()));
    }

    private void withdraw(String amount, String toast) throws Exception {
        type(R.id.balance_withdraw_num, amount);
        // Each attempt types the amount and clicks the screen's next button, then expects the
        // given toast.
        clickAndToast(R.id.automatic_repayment_next, toast);
    }

    /** The balance, its detail page, and a withdrawal to a bound account whose new balance comes back, unquoted. */
    @Test
    public void withdrawsToBoundAccount() throws Exception {
        bindOnServer("Alipay");
        AvailableBalanceActivity balance = open(AvailableBalanceActivity.class, new Intent().putExtra("balanceMoney", "1288.50"));
        assertEquals("1288.50", text(R.id.available_balance_num));
        click(a.findViewById(R.id.balance_details));
        // The details page URL carries the user's uid and the token from userData.
        assertEquals("https://wallet.example/api/userurl/particulars?uid=10001&token=" + MyApp.userData.getToken(),
                nextStarted().getStringExtra("url"));
        click(a.findViewById(R.id.balance_withdraw));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The withdrawal form is opened for a result under REQUEST_DATA_O, so the balance screen
        // can update when the form returns.
        assertEquals(FusionCode.REQUEST_DATA_O, started.requestCode);

        // The form is opened with the very intent the balance screen started, so it receives the
        // same balance extra.
        open(BalanceWithdrawActivity.class, started.intent);
        assertEquals("1288.50", text(R.id.balance_all));
        // This button copies the whole balance into the amount field.
        click(a.findViewById(R.id.balance_setnum));
        assertEquals("1288.50", text(R.id.balance_withdraw_num));
        withdraw("100", "提现申请已提交");
        assertTrue(a.isFinishing());
        // The new balance 1288.50 − 100 = 1188.50 is written back into userData, and the refresh
        // flag is raised.
        assertEquals("1188.50", MyApp.userData.getWallet_amount());
        assertTrue(MyApp.userRefresh);

        // The form's result code and intent are handed to the balance screen, which then shows the
        // reduced balance.
        shadowOf(balance).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("1188.50", ((TextView) balance.findViewById(R.id.available_balance_num)).getText().toString());
    }

    /** The amount is checked against the balance and the minimum before anything is sent. */
    @Test
    public void refusesBadAmounts() throws Exception {
        openWithdraw();
        withdraw("", "请输入提现金额");
        // "." is not a number, 1288.51 is one cent over the balance, and 9.99 is under the 10
        // minimum; each value breaks exactly one rule.
        withdraw(".", "请输入正确的提现金额");
        withdraw("1288.51", "可用余额不足！");
        withdraw("9.99", "提现金额不得小于10元");
        assertFalse(a.isFinishing());
        // The unchanged balance shows that no refused amount reached the server.
        assertEquals("1288.50", MyApp.userData.getWallet_amount());
    }

    /** Unbound accounts go through the sign-in stand-ins, which do not authorise: nothing is bound or withdrawn. */
    @Test
    public void unboundAccountsAskForSignIn() throws Exception {
        openWithdraw();
        withdraw("100", "授权失败");   // Alipay: Member/get_sign, then the stand-in answers 6001
        MaterialSpinner spinner = a.findViewById(R.id.withdraw_pay_method);
        // Picking item 0 switches the spinner to the other platform, as the text check below
        // confirms.
        spinner.getListView().performItemClick(null, 0, 0);
        assertEquals("微信", spinner.getText().toString());
        withdraw("100", "您已取消授权");   // WeChat: the stand-in cancels
        assertFalse(a.isFinishing());
        // Neither failed sign-in changed the stored binding state.
        assertEquals("0", MyApp.userData.getAlipayBindState());
    }
}
