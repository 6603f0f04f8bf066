package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static com.ralretro.huiwallet.activity.WalletTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class PartnerRegisterActivityTest {

    private static final String FRIEND = "13900139000";
    private PartnerRegisterActivity a;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        signIn(PHONE, PASSWORD);
        a = WalletTestSupport.open(PartnerRegisterActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void clickAndToast(int id, String toast) throws Exception {
        click(a.findViewById(id));
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A free number gets a code; the friend is registered under the user, with the number's last six digits as password. */
    @Test
    public void registersFriend() throws Exception {
        type(R.id.partner_register_phone, FRIEND);
        clickAndToast(R.id.partner_register_getCode, "验证码已发送");
        TextView getCode = a.findViewById(R.id.partner_register_getCode);
        assertFalse(getCode.isClickable());   // counting down

        type(R.id.partner_register_code, Server.smsCode(FRIEND));
        clickAndToast(R.id.partner_register_config, "帮好友开通成功");
        assertFalse(a.isFinishing());
        assertEquals(PHONE, signIn(FRIEND, "139000").getParent_phone());
    }

    /** A wrong or registered number, or a missing code, is refused before any code or registration is sent. */
    @Test
    public void refusesBadInput() throws Exception {
        type(R.id.partner_register_phone, "1390013900");
        clickAndToast(R.id.partner_register_getCode, "手机号码不正确");
        type(R.id.partner_register_phone, "13800138001");
        clickAndToast(R.id.partner_register_getCode, "该手机号已注册");
        assertNull(Server.smsCode("13800138001"));
        type(R.id.partner_register_phone, FRIEND);
        clickAndToast(R.id.partner_register_config, "请输入验证码");
        type(R.id.partner_register_code, "123456");
        clickAndToast(R.id.partner_register_config, "请先获取验证码");   // the server refuses
    }
}
