/*
 * Tests the change of login password on a screen built with no extras, after a fresh server and
 * sign-in. submit() fills the old, new and confirm fields, clicks save and runs the main looper so
 * toasts appear. The tests cover a successful change that closes the screen, local checks that
 * send nothing, and the eye button that toggles the new password's input type. The controller is
 * kept so tearDown can destroy the screen.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.text.InputType;
import android.widget.EditText;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Change of login password, opened from UserInfoActivity with no extras. */
@RunWith(RobolectricTestRunner.class)
public class UpLoginPwdActivityTest {

    private ActivityController<UpLoginPwdActivity> controller;
    private UpLoginPwdActivity activity;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        // The screen needs a signed-in user, whose old password PASSWORD is.
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        // setup() runs create, start and resume, so the views exist for field().
        controller = Robolectric.buildActivity(UpLoginPwdActivity.class).setup();
        activity = controller.get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void submit(String old, String pwd, String confirm) {
        field(R.id.uploginPsd_oldPsd).setText(old);
        field(R.id.uploginPsd_newPsd).setText(pwd);
        field(R.id.uploginPsd_configPsd).setText(confirm);
        activity.findViewById(R.id.uploginPsd_sure).performClick();
        // Runs the click handler's posted work, so the validation toast is already there when
        // submit returns.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        controller.destroy();   // unregisters it from StoManager, which outlives the test
    }

    @Test
    public void newPasswordIsSetAndTheScreenCloses() {
        submit(ServerTestSupport.PASSWORD, "xyz789", "xyz789");
        // The change goes through the stub server, so finishing is awaited rather than checked at
        // once.
        await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Signing in with "xyz789" succeeds only if the server now holds the new password.
        assertNotNull(ServerTestSupport.signIn(ServerTestSupport.PHONE, "xyz789"));
    }

    @Test
    public void shortOrMismatchedNewPasswordIsRefusedBeforeAnyRequest() {
        // Five characters fall below the six-character minimum.
        submit(ServerTestSupport.PASSWORD, "xyz78", "xyz78");
        assertEquals("密码不少于6位", ShadowToast.getTextOfLatestToast());
        submit(ServerTestSupport.PASSWORD, "xyz789", "xyz780");
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Neither bad submit reached the network, since no progress dialog ever appeared.
        assertNull(ShadowDialog.getLatestDialog());   // no request, so no progress dialog
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eyeShowsAndHidesTheNewPassword() {
        activity.findViewById(R.id.uploginPsd_newPsd_img).performClick();
        ShadowLooper.idleMainLooper();
        // The first click shows the text as a visible password; the second restores the hidden
        // password type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                field(R.id.uploginPsd_newPsd).getInputType());
        activity.findViewById(R.id.uploginPsd_newPsd_img).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                field(R.id.uploginPsd_newPsd).getInputType());
    }
}
