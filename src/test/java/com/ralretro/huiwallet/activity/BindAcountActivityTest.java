/*
 * Signs in, then opens the account binding screen, which shows one row for each pay platform
 * together with its bound state. Tapping an unbound row starts that platform's sign-in, which
 * fails or is cancelled here, so the row and MyApp.userData stay unbound. A row already bound on
 * the server shows as bound in the main blue colour. Tapping it asks for confirmation before
 * unbinding, and afterwards the row and userData are reset.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BindAcountActivityTest extends WalletScreenTest {

    @Before
    public void setUp() {
        signIn(PHONE, PASSWORD);
    }

    /** A row for each pay platform the server lists; binding goes through the sign-in stand-ins, which do not authorise. */
    @Test
    public void unboundRowsSignInToBind() throws Exception {
        open(BindAcountActivity.class, new Intent());
        // Both rows are shown because the server lists both platforms.
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_weiXinRl).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_aliPayRl).getVisibility());
        assertEquals("未绑定", text(R.id.account_weiXinTv));
        clickAndToast(R.id.account_weiXinRl, "您已取消授权");
        // This row asks the server for a signature first, and only then does the sign-in report
        // the failure.
        clickAndToast(R.id.account_aliPayRl, "授权失败");   // after Member/get_sign
        assertEquals("未绑定", text(R.id.account_aliPayTv));
        assertEquals("0", MyApp.userData.getAlipayBindState());
    }

    /** A bound account is unbound after confirmation, through Member/unbind_account. */
    @Test
    public void unbindsAfterConfirmation() throws Exception {
        bindOnServer("Alipay");
        open(BindAcountActivity.class, new Intent());
        assertEquals("已绑定", text(R.id.account_aliPayTv));
        // A bound row shows its state in the main blue colour.
        assertEquals(a.getResources().getColor(R.color.main_blue), ((TextView) a.findViewById(R.id.account_aliPayTv)).getCurrentTextColor());

        click(a.findViewById(R.id.account_aliPayRl));
        // The confirm button is looked up by the dialog library's own id.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The unbind request is asynchronous, so the test waits for its success toast before
        // checking the row.
        await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", text(R.id.account_aliPayTv));
        assertEquals("0", MyApp.userData.getAlipayBindState());
    }
}
