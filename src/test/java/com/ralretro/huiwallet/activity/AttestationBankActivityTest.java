/*
 * Tests AttestationBankActivity, opened with a name and an ID number, for an account the stub
 * server holds as not yet verified. The helpers fill the card and phone fields, tap submit after
 * waiting out the half-second tap guard, and press the sure button of the identity dialog. The
 * tests cover a successful verification, the order of the form checks, and a server refusal that
 * leaves the screen open.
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.service.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Third step, opened by AttestationPicActivity with userName and userIdNum: the savings card, sent for verification. */
@RunWith(RobolectricTestRunner.class)
public class AttestationBankActivityTest {

    private AttestationBankActivity activity;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn("13800138002", ServerTestSupport.PASSWORD);   // not yet verified (data.json)
        // Both flags start false, so the tests can see whether the activity sets them.
        MyApp.userRefresh = MyApp.isHomeRefresh = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttestationBankActivity.class)
                .putExtra("userName", "王小明").putExtra("userIdNum", "110105198506151236");
        activity = Robolectric.buildActivity(AttestationBankActivity.class, intent).setup().get();
    }

    private void fill(String card, String phone) {
        ((EditText) activity.findViewById(R.id.attestationBank_numEt)).setText(card);
        ((EditText) activity.findViewById(R.id.attestationBank_phoneEt)).setText(phone);
    }

    /** Taps the button; StopFastClickUtil takes a tap only every half second. */
    private void submit() throws InterruptedException {
        // 510ms is just over the guard's half second, so every call is taken.
        Thread.sleep(510);
        activity.findViewById(R.id.attestationBank_configTv).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogAffirmIdentity_sure).performClick();
    }

    @Test
    public void confirmedCardVerifiesTheUserAndStartsThePhotoUpload() throws InterruptedException {
        // An earlier step is started first, so the test can see it finish together with this one.
        AttestationPcardActivity first = Robolectric.buildActivity(AttestationPcardActivity.class).setup().get();
        fill("6228481234567890128", "13912345678");
        submit();
        TextView card = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogAffirmIdentity_saveId);
        // The dialog groups the 19 digits in fours, with a last group three long.
        assertEquals("6228 4812 3456 7890 128", card.getText().toString());
        confirm();
        await(activity::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApp.userRefresh && MyApp.isHomeRefresh);
        assertTrue(first.isFinishing());   // ATTESTATION_FINISH
        // Success also starts UploadService.
        assertEquals(UploadService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Signing in again reads the auth state afresh from the server, now "1".
        assertEquals("1", ServerTestSupport.signIn("13800138002", ServerTestSupport.PASSWORD).getAuthState());
    }

    @Test
    public void formIsCheckedInOrderBeforeTheDialog() throws InterruptedException {
        fill("", "");
        submit();
        // Each refusal is a toast, and the checks run in this order: empty card, empty phone, a
        // ten-digit phone, then the card number.
        assertEquals("请填写储蓄卡卡号", ShadowToast.getTextOfLatestToast());
        fill("6228481234567890128", "");
        submit();
        assertEquals("请输入银行预留手机号", ShadowToast.getTextOfLatestToast());
        fill("6228481234567890127", "1391234567");
        submit();
        // This card is refused at the next step, so the phone is checked before the card number.
        assertEquals("手机号错误,请检查", ShadowToast.getTextOfLatestToast());
        fill("6228481234567890127", "13912345678");
        submit();
        assertEquals("银行卡号错误,请检查", ShadowToast.getTextOfLatestToast());
        // No refusal opens the dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusalShowsTheServersMessageAndKeepsTheScreen() throws InterruptedException {
        // The form passes the local checks, so the refusal comes from the server.
        fill("6225751234567893", "13912345678");   // a credit card
        submit();
        confirm();
        // The server's message appears in a SweetAlertDialog, shown after the reply arrives.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("请使用储蓄卡", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertFalse(activity.isFinishing());
        // The flags stay false and the activity stays open, unlike in the success case.
        assertFalse(MyApp.userRefresh);
    }
}
