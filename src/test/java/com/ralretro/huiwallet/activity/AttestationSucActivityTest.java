/*
 * Signs in on a fresh test server, so that MyApp.userData holds a verified identity, then opens
 * the verified-identity screen and checks the name, ID number and payout card text. Tapping the
 * card row starts UpSaveCardActivity for a result. The test then changes the card in userData
 * itself and answers RESULT_DATA, and the screen's card text follows userData.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.config.FusionCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/** The verified identity, opened from MeFragment for a verified user. */
@RunWith(RobolectricTestRunner.class)
public class AttestationSucActivityTest {

    private AttestationSucActivity activity;

    @Before
    public void setUp() {
        // The fresh server and the sign-in come before the screen is built, so its creation reads
        // the signed-in user's data.
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        activity = Robolectric.buildActivity(AttestationSucActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheIdentityAndOpensTheCardChange() {
        assertEquals("张明", text(R.id.attestationSuc_nameTv));
        assertEquals("110101199003071233", text(R.id.attestationSuc_idNumTv));
        assertEquals("中国工商银行(尾号0128)", text(R.id.attestationSuc_saveCardNumTv));
        activity.findViewById(R.id.attestationSuc_saveCardNumRl).performClick();
        ShadowLooper.idleMainLooper();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpSaveCardActivity.class.getName(), started.intent.getComponent().getClassName());
        // UpSaveCardActivity stores the new card in userData, then answers RESULT_DATA
        MyApp.userData.setCashcardinfo("中国建设银行(尾号0981)");
        shadowOf(activity).receiveResult(started.intent, FusionCode.RESULT_DATA, null);
        assertEquals("中国建设银行(尾号0981)", text(R.id.attestationSuc_saveCardNumTv));
    }
}
