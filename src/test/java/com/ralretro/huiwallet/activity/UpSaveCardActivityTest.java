/*
 * Tests the savings-card change screen, which loads the user's card on setup and is built with no
 * extras. setUp waits for the bank name, the last field the load fills. save() clicks confirm and
 * runs the looper. The tests cover a changed number that is saved and returned to the caller, an
 * unchanged card that is refused locally, and a missing user that sends the screen to sign-in.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Change of the savings card, opened by AttestationSucActivity for result. */
@RunWith(RobolectricTestRunner.class)
public class UpSaveCardActivityTest {

    private UpSaveCardActivity activity;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        activity = Robolectric.buildActivity(UpSaveCardActivity.class).setup().get();
        // An empty bank name means the card reply has not arrived yet.
        await(() -> text(R.id.upSaveCard_bankNameEt).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void save() {
        activity.findViewById(R.id.upSaveCard_configTv).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadedCardIsChangedAndReturned() {
        assertEquals("张明", text(R.id.upSaveCard_nameTv));
        // The stored number is shown in groups of four digits.
        assertEquals("6222 0212 3456 7890 128", text(R.id.upSaveCard_numEt));
        assertEquals("中国工商银行", text(R.id.upSaveCard_bankNameEt));
        assertEquals("13800138000", text(R.id.upSaveCard_phoneEt));
        ((EditText) activity.findViewById(R.id.upSaveCard_numEt)).setText("6217009876543210981");
        save();
        await(activity::isFinishing);
        assertEquals("储蓄卡修改成功", ShadowToast.getTextOfLatestToast());
        // FusionCode.RESULT_DATA tells the screen that opened this one for result that the card
        // changed.
        assertEquals(FusionCode.RESULT_DATA, shadowOf(activity).getResultCode());
        // The bank is named from the new number and the local user is updated with it, so no fresh
        // sign-in is needed.
        assertEquals("中国建设银行(尾号0981)", MyApp.userData.getCashcardinfo());
    }

    @Test
    public void unchangedCardIsNotSent() {
        save();
        // With both the number and the phone as loaded, the screen refuses before any request.
        assertEquals("银行卡和手机号未发生改变", ShadowToast.getTextOfLatestToast());
        // Lets any posted work run, so the check below is not passing only because nothing ran
        // yet.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
    }

    /** Android may bring the screen back without its user: saving asks for sign-in. */
    @Test
    public void savingWithoutAUserOpensSignIn() {
        // A null user is what the screen sees when it comes back without its user.
        MyApp.userData = null;
        ((EditText) activity.findViewById(R.id.upSaveCard_numEt)).setText("6217009876543210981");
        save();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
