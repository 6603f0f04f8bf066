/*
 * Sends feedback from FeedbackActivity as a signed-in user and checks both outcomes. Text that
 * reaches the server ends in a SureDialog whose button finishes the screen. Blank text is stopped
 * with a toast before any dialog appears. Each test builds its own activity in setUp and destroys
 * it in tearDown.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.util.SureDialog;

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

/** Feedback, opened from MeFragment with no extras. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private ActivityController<FeedbackActivity> controller;
    private FeedbackActivity activity;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        // Sign-in has to come before the activity is built just below.
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        activity = controller.get();
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.feedback_txt)).setText(text);
        activity.findViewById(R.id.feedback_commit).performClick();
        // Runs the tasks the click posted on the main looper. The server's reply can come later,
        // which is why the first test then waits for the dialog.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        controller.destroy();   // unregisters it from StoManager, which outlives the test
    }

    @Test
    public void sentTextIsConfirmedAndTheConfirmationClosesTheScreen() {
        send("还款到账能否再快一些");
        await(() -> ShadowDialog.getLatestDialog() instanceof SureDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextIsRefusedBeforeAnyRequest() {
        // Only spaces, which the screen treats the same as empty text.
        send("   ");
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        // No dialog of any kind has been shown, neither a SureDialog nor another one.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
