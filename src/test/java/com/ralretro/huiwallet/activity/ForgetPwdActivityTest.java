/*
 * Runs the password reset on ForgetPwdActivity against the stub server. Asking for a code for a
 * registered phone starts the countdown. The code read back from Server.smsCode, together with a
 * new password, finishes the screen, and signing in with that password then works. An unregistered
 * phone gets the server's toast, and no code is stored for it. type and click are borrowed from
 * RegisterActivityTest.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.activity.RegisterActivityTest.click;
import static com.ralretro.huiwallet.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** The forgotten password: a registered phone gets the code and a new password (Login/find_pwd). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private ActivityController<ForgetPwdActivity> controller;
    private ForgetPwdActivity activity;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        controller = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // runs ButterKnife's re-enabling of clicks, which is static
        controller.destroy();
    }

    @Test
    public void aRegisteredPhoneSetsANewPassword() throws Exception {
        type(activity, R.id.forgetPwd_phoneEt, ServerTestSupport.PHONE);
        click(activity, R.id.forgetPwd_codeTv);
        TextView codeTv = (TextView) activity.findViewById(R.id.forgetPwd_codeTv);
        // Waiting for the countdown text makes sure the code request has been answered before the
        // code is read back.
        await(() -> codeTv.getText().toString().endsWith("s")); // the countdown runs
        // Server.smsCode reads the code the stub server issued for that phone.
        type(activity, R.id.forgetPwd_codeEt, Server.smsCode(ServerTestSupport.PHONE));
        type(activity, R.id.forgetPwd_newPwdEt, "newpw1");
        click(activity, R.id.forgetPwd_configTv);
        await(() -> activity.isFinishing());
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password shows that the server stored it, not only that the
        // screen closed.
        assertEquals(ServerTestSupport.PHONE, ServerTestSupport.signIn(ServerTestSupport.PHONE, "newpw1").getPhone());
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() throws Exception {
        type(activity, R.id.forgetPwd_phoneEt, "13912345678");
        click(activity, R.id.forgetPwd_codeTv);
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // null means the stub server issued no code for this phone.
        assertNull(Server.smsCode("13912345678"));
    }
}
