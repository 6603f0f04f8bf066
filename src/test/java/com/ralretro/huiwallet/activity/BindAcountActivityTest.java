package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static com.ralretro.huiwallet.activity.WalletTestSupport.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindAcountActivityTest {

    private BindAcountActivity a;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        signIn(PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    private TextView tv(int id) {
        return a.findViewById(id);
    }

    private void clickAndToast(int row, String toast) throws Exception {
        click(a.findViewById(row));
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A row for each pay platform the server lists; binding goes through the sign-in stand-ins, which do not authorise. */
    @Test
    public void unboundRowsSignInToBind() throws Exception {
        a = WalletTestSupport.open(BindAcountActivity.class, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_weiXinRl).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_aliPayRl).getVisibility());
        assertEquals("未绑定", tv(R.id.account_weiXinTv).getText().toString());
        assertEquals("未绑定", tv(R.id.account_aliPayTv).getText().toString());

        clickAndToast(R.id.account_weiXinRl, "您已取消授权");
        clickAndToast(R.id.account_aliPayRl, "授权失败");   // after Member/get_sign
        assertEquals("未绑定", tv(R.id.account_aliPayTv).getText().toString());
        assertEquals("0", MyApp.userData.getAlipayBindState());
    }

    /** A bound account is unbound after confirmation, through Member/unbind_account. */
    @Test
    public void unbindsAfterConfirmation() throws Exception {
        WalletTestSupport.bindOnServer("Alipay");
        a = WalletTestSupport.open(BindAcountActivity.class, new Intent());
        TextView alipay = tv(R.id.account_aliPayTv);
        assertEquals("已绑定", alipay.getText().toString());
        assertEquals(a.getResources().getColor(R.color.main_blue), alipay.getCurrentTextColor());

        click(a.findViewById(R.id.account_aliPayRl));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", alipay.getText().toString());
        assertEquals("0", MyApp.userData.getAlipayBindState());
    }
}
