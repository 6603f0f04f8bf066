/*
 * Drives sign-up across two screens with hand-built Robolectric controllers. RegisterActivity
 * requests the SMS code, and the test reads that code back from the stub server. The Intent
 * RegisterActivity starts is then used to build RegisterFillActivity, which completes the sign-up.
 * A sign-in with the new phone and password proves the account exists. RegisterFillActivityTest
 * reuses the static type and click helpers, so their timing applies there too.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.greenrobot.eventbus.EventBus;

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

/** Registering: a free phone gets the SMS code, RegisterFill registers it, both screens close. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Expected to be unknown to the fresh server; the refusal test uses the seeded PHONE instead.
     */
    private static final String NEW_PHONE = "13912345678";
    /**
     * Replaced in aClosedScreenLeavesTheBus so that tearDown still has a live controller to
     * destroy.
     */
    private ActivityController<RegisterActivity> controller;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // runs ButterKnife's re-enabling of clicks, which is static
        controller.destroy();
    }

    /**
     * Sets the field's text directly, with no focus change and no key events.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits out StopFastClickUtil's half second, then clicks. */
    static void click(android.app.Activity activity, int id) throws InterruptedException {
        // Tasks posted by the previous click run before the wait begins.
        ShadowLooper.idleMainLooper();
        // 600 ms clears the 500 ms window with 100 ms to spare; this is a real wall-clock sleep,
        // not looper time, so each call adds over half a second to the test.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
    }

    @Test
    public void aFreePhoneGetsTheCodeAndIsRegistered() throws Exception {
        type(activity, R.id.register_phoneEt, NEW_PHONE);
        click(activity, R.id.register_codeTv);
        TextView codeTv = (TextView) activity.findViewById(R.id.register_codeTv);
        await(() -> codeTv.getText().toString().endsWith("s")); // the countdown runs
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code comes from the stub server's record for this phone, so no real SMS is involved.
        type(activity, R.id.register_codeEt, Server.smsCode(NEW_PHONE));
        click(activity, R.id.register_configTv);
        // RegisterActivity does not register the user itself; it passes phone and code on in this
        // Intent, which builds the next screen unchanged.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NEW_PHONE, next.getStringExtra("phone"));
        assertEquals(Server.smsCode(NEW_PHONE), next.getStringExtra("code"));

        ActivityController<RegisterFillActivity> fill = Robolectric.buildActivity(RegisterFillActivity.class, next).setup();
        RegisterFillActivity fillActivity = fill.get();
        // The protocol link is clicked first so that its Intent is the next one read.
        fillActivity.findViewById(R.id.registerfill_protocol).performClick();
        assertEquals("http://wallet.example/api/userurl/web_user_register_protocol",
                shadowOf(fillActivity).getNextStartedActivity().getStringExtra("url"));
        type(fillActivity, R.id.fillRegister_pwdEt, "pass99");
        type(fillActivity, R.id.fillRegister_pwdConfigEt, "pass99");
        // The seeded PHONE serves as referrer, because RegisterFill refuses an empty referrer.
        type(fillActivity, R.id.fillRegister_recommendEt, ServerTestSupport.PHONE);
        click(fillActivity, R.id.fillRegister_configTv);
        await(() -> fillActivity.isFinishing() && activity.isFinishing()); // LOGIN_FINISH closes both
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Destroyed here, because tearDown only knows the RegisterActivity controller.
        fill.destroy();
        // Signing in with the new password shows that the server stored the account.
        assertEquals(NEW_PHONE, ServerTestSupport.signIn(NEW_PHONE, "pass99").getPhone());
    }

    /** A screen that is gone hears the bus no more. */
    @Test
    public void aClosedScreenLeavesTheBus() {
        controller.destroy();
        // A registration left after destroy would keep the dead screen receiving bus events.
        assertFalse(EventBus.getDefault().isRegistered(activity));
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();   // for tearDown
    }

    @Test
    public void aRegisteredPhoneIsRefusedWithoutACode() throws Exception {
        type(activity, R.id.register_phoneEt, ServerTestSupport.PHONE);
        click(activity, R.id.register_codeTv);
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // No code was stored for the refused phone, so the refusal came before any SMS request.
        assertNull(Server.smsCode(ServerTestSupport.PHONE));
    }
}
