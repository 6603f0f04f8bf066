/*
 * Drives AddCreditCardActivity under Robolectric against the stub server, with a demo user signed
 * in by setUp. The helpers click views and idle the main looper, set and read text, and confirm
 * the newest dialog as a picker. One test fills the whole form, including an asynchronous bank
 * lookup and an SMS code read back from the server, and expects the activity to finish. The other
 * walks the field checks in order, then checks the return to login once the user is gone.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.util.ConfirmDialog;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** Adding a credit card: bank lookup, pickers, check code, confirmation, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class AddCreditCardActivityTest {

    static final String CARD = "6225759876543213";

    @Before
    public void setUp() {
        // The server is reset before signing in, so the sign-in reads the fixed data.
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
    }

    /** A click, then an idle main looper: ButterKnife takes clicks again only after its queued task ran. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the picker that is showing without scrolling it. */
    static void confirmPicker() {
        // Works only while the picker is the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bill_sure).performClick();
    }

    @Test
    public void addsACardWithTheCheckCode() {
        AddCreditCardActivity a = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        assertEquals("张明", text(a, R.id.add_credit_name));
        EditText number = a.findViewById(R.id.add_credit_bankNumber);
        number.requestFocus();
        type(a, R.id.add_credit_bankNumber, "6225");
        a.findViewById(R.id.add_credit_phone).requestFocus();
        // The short number is refused when focus leaves the field.
        assertEquals("请输入正确的卡号", ShadowToast.getTextOfLatestToast());
        number.requestFocus();
        type(a, R.id.add_credit_bankNumber, CARD);
        // The field regroups the digits in fours.
        assertEquals("6225 7598 7654 3213", number.getText().toString());
        a.findViewById(R.id.add_credit_phone).requestFocus();
        // The bank name arrives from the server asynchronously, so the test idles the looper until
        // it shows.
        await(() -> text(a, R.id.add_credit_bank).equals("招商银行"));

        click(a, R.id.code_description);
        assertEquals("安全码说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_title)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_close).performClick();

        type(a, R.id.add_credit_phone, ServerTestSupport.PHONE);
        type(a, R.id.add_credit_cvv, "123");
        click(a, R.id.card_validity_info);
        confirmPicker();
        Calendar now = Calendar.getInstance();
        // This screen writes the month and then the two-digit year, e.g. month 3 of a year ending
        // in 27 gives "0327".
        assertEquals(String.format("%02d%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100),
                text(a, R.id.card_validity_info));
        click(a, R.id.credit_bill_day);
        confirmPicker();
        click(a, R.id.card_last_repayment);
        confirmPicker();
        assertEquals("01", text(a, R.id.card_last_repayment));

        click(a, R.id.add_credit_checkcode);
        // Waits for the button text to end in "s" before reading the code that the stub server
        // recorded for the phone.
        await(() -> text(a, R.id.add_credit_checkcode).endsWith("s"));
        type(a, R.id.add_credit_smscode, Server.smsCode(ServerTestSupport.PHONE));
        click(a, R.id.credit_commit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation shows the number without the spaces of the input field.
        assertEquals(CARD, ((TextView) confirm.findViewById(R.id.confirm_card_number)).getText());
        confirm.findViewById(R.id.confirm_confirm).performClick();
        // On success the activity finishes itself and shows a toast.
        await(a::isFinishing);
        assertEquals("信用卡添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEachMissingFieldInTurn() throws InterruptedException {
        AddCreditCardActivity a = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        // Clearing the prefilled name makes the name check the first to fail.
        type(a, R.id.add_credit_name, "");
        Object[][] steps = {
                {"名字不能为空", R.id.add_credit_name, "张明"},
                {"身份证不正确", R.id.add_credit_idcard, "110101199003071233"},
                {"银行卡号不能为空", R.id.add_credit_bankNumber, "6225759876543210"},
                {"银行卡号不正确", R.id.add_credit_bankNumber, CARD},
                {"预留手机号不正确", R.id.add_credit_phone, ServerTestSupport.PHONE},
                {"验证码不能为空", R.id.add_credit_smscode, "123456"},
                {"信用卡安全码不能为空", R.id.add_credit_cvv, "123"},
                {"信用卡有效期不能为空", R.id.card_validity_info, "1230"},
                {"最后还款日不能为空", R.id.card_last_repayment, "20"},
                {"账单日不能为空", R.id.credit_bill_day, "02"},
        };
        // An invalid ID number, so the second check fails until the table fixes it.
        type(a, R.id.add_credit_idcard, "123");
        // Each commit must show the toast of the first failing field, and the step then fixes that
        // field, so the table order is the order of the checks.
        for (Object[] step : steps) {
            click(a, R.id.credit_commit);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            type(a, (Integer) step[1], (String) step[2]);
        }
        click(a, R.id.credit_commit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // With every field valid, the commit stops at the confirmation dialog.
        assertTrue(confirm instanceof ConfirmDialog);

        MyApp.userData = null;   // the user is gone, as when the process came back on this screen
        Thread.sleep(600);   // StopFastClickUtil's half second
        // With no user, both the code button and the confirm button start LoginActivity;
        // getNextStartedActivity removes each intent it returns, so the second assertion checks a
        // new start.
        click(a, R.id.add_credit_checkcode);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        confirm.findViewById(R.id.confirm_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
