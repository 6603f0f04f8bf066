/*
 * Tests ModifyPhoneActivity, started with the current number in the phone extra, as the user-info
 * screen does. A free number gets a code and a countdown that blocks the button, and committing
 * that code finishes the screen and starts login. The user's own number or another registered one
 * gets no code. A number changed after the code was sent is refused on the screen itself.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** Change of phone number, opened from UserInfoActivity with the current number. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    /**
     * A number that is not registered on the stub server, so a code can be sent to it.
     */
    private static final String NEW_PHONE = "13900139000";
    private ActivityController<ModifyPhoneActivity> controller;
    private ModifyPhoneActivity activity;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneActivity.class)
                .putExtra("phone", ServerTestSupport.PHONE);
        controller = Robolectric.buildActivity(ModifyPhoneActivity.class, intent).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Lets the click's work on the main looper run before the test reads toasts or views.
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @After
    public void tearDown() {
        controller.destroy();   // unregisters it from StoManager, which outlives the test
    }

    @Test
    public void freeNumberGetsACodeWithCountdownAndIsSetThenBackToLogin() {
        type(R.id.modify_phone, NEW_PHONE);
        click(R.id.modify_getcode);
        TextView getCode = activity.findViewById(R.id.modify_getcode);
        await(() -> getCode.getText().toString().endsWith("s"));
        // While the countdown runs, the button is not clickable, so a second request cannot be
        // sent.
        assertFalse(getCode.isClickable());

        type(R.id.modify_code, Server.smsCode(NEW_PHONE));
        click(R.id.modify_commit);
        // The change ends with the screen finishing and LoginActivity starting, so the user signs
        // in again.
        await(activity::isFinishing);
        assertEquals("手机号修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownOrTakenNumberGetsNoCode() {
        type(R.id.modify_phone, ServerTestSupport.PHONE);
        click(R.id.modify_getcode);
        // This check runs before any request, so the toast is there right after the click with no
        // wait.
        assertEquals("输入的手机号与更改手机号一致", ShadowToast.getTextOfLatestToast());

        // Another registered user's number. Only the server can refuse it, hence the await.
        type(R.id.modify_phone, "13800138001");
        click(R.id.modify_getcode);
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // No code stored for the taken number shows that the server issued none.
        assertNull(Server.smsCode("13800138001"));
    }

    @Test
    public void numberChangedAfterTheCodeIsRefused() {
        type(R.id.modify_phone, NEW_PHONE);
        click(R.id.modify_getcode);
        TextView getCode = activity.findViewById(R.id.modify_getcode);
        await(() -> getCode.getText().toString().endsWith("s"));
        // The code was issued for NEW_PHONE, but the field now holds a different number. The
        // screen compares the two and refuses right after the click, so no wait is needed.
        type(R.id.modify_phone, "13900139001");
        type(R.id.modify_code, Server.smsCode(NEW_PHONE));
        click(R.id.modify_commit);
        assertEquals("手机号码与获取验证码手机号不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
