/*
 * Drives the first verification step under Robolectric. Text is appended to the two EditTexts one
 * character at a time, and the confirm button is clicked with the main looper drained after each
 * click. One test checks that the ID number is grouped with spaces as it is typed and mirrored in
 * a TextView, then handed on without spaces to AttestationPicActivity. The other test checks the
 * three refusal toasts in their order, and that posting the finish code on the default EventBus
 * finishes the screen.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.config.EventBusCode;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** First step of the real-name verification, opened with no extras: name and ID number. */
@RunWith(RobolectricTestRunner.class)
public class AttestationPcardActivityTest {

    private AttestationPcardActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so anything the screen
        // registers in those callbacks is live, including the EventBus subscriber used by the
        // second test.
        activity = Robolectric.buildActivity(AttestationPcardActivity.class).setup().get();
    }

    /** Types like a keyboard, one character at a time at the end. */
    private void type(int id, String text) {
        EditText field = activity.findViewById(id);
        for (char c : text.toCharArray()) {
            // Appending to the Editable, rather than calling setText, lets the field's text
            // handling see each keystroke. The grouping and the dropped trailing space asserted
            // below depend on that.
            field.getText().append(c);
        }
    }

    private void next() {
        activity.findViewById(R.id.attestationPCard_config).performClick();
        // Drains work that the click posted to the main thread, so toasts and started activities
        // are visible to the assertions that follow.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void numberIsGroupedAsTypedAndPassedOnWithTheName() {
        type(R.id.attestationPCard_nameEt, "王小明");
        type(R.id.attestationPCard_numEt, "1101 ");   // a space typed at the end is dropped
        assertEquals("1101", ((EditText) activity.findViewById(R.id.attestationPCard_numEt)).getText().toString());
        type(R.id.attestationPCard_numEt, "05198506151236");
        // Eighteen digits are grouped 6, 8 and 4, with a space between groups: 110105198506151236
        // becomes "110105 19850615 1236".
        assertEquals("110105 19850615 1236", ((EditText) activity.findViewById(R.id.attestationPCard_numEt)).getText().toString());
        assertEquals("110105 19850615 1236", ((TextView) activity.findViewById(R.id.attestationPCard_numEt_tv)).getText().toString());
        next();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttestationPicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("王小明", started.getStringExtra("userName"));
        // The extra carries the digits with the grouping spaces removed.
        assertEquals("110105198506151236", started.getStringExtra("userIdNum"));
    }

    @Test
    public void missingOrWrongInputIsRefusedAndTheFinishEventClosesTheScreen() {
        // Each refusal leaves its own latest toast: an empty name is reported first, then an empty
        // number, then a number that fails the format check.
        next();
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        type(R.id.attestationPCard_nameEt, "王小明");
        next();
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        type(R.id.attestationPCard_numEt, "110105198506151237");   // wrong check digit
        next();
        assertEquals("身份证号格式错误", ShadowToast.getTextOfLatestToast());
        // None of the three refusals started the next step.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The assertion right after post shows the subscriber runs on the posting thread, so
        // finish() has already been called when post returns.
        EventBus.getDefault().post(EventBusCode.ATTESTATION_FINISH);
        assertTrue(activity.isFinishing());
    }
}
