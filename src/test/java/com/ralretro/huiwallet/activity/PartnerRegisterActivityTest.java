package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ralretro.huiwallet.R;

import org.junit.Before;
import org.junit.Test;

import stubserver.Server;

public class PartnerRegisterActivityTest extends WalletScreenTest {

    private static final String FRIEND = "13900139000";

    @Before
    public void setUp() {
        signIn(PHONE, PASSWORD);
        open(PartnerRegisterActivity.class, new Intent());
    }

    /** A free number gets a code; the friend is registered under the user, the number's last six digits the password. */
    @Test
    public void registersFriend() throws Exception {
        type(R.id.partner_register_phone, FRIEND);
        clickAndToast(R.id.partner_register_getCode, "验证码已发送");
        assertFalse(a.findViewById(R.id.partner_register_getCode).isClickable());   // counting down
        type(R.id.partner_register_code, Server.smsCode(FRIEND));
        clickAndToast(R.id.partner_register_config, "帮好友开通成功");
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
    }
}
