/*
 * Tests AddCreditCardNextActivity, opened with the phone, the bank name, the card number and an
 * SMS code issued by the stub server. setUp signs in, requests the code and passes it in the
 * intent. It also fills the security code, the expiry date and the last repayment day with
 * unscrolled pickers, leaving the bill day and the reminder to each test. One test checks the date
 * pickers and the reminder check before a successful add. The other shows that with the reminder
 * off, no reminder day is asked for.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.click;
import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.confirmPicker;
import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.text;
import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.util.ConfirmDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** The card details with the reminder, sent with the code the previous step had. */
@RunWith(RobolectricTestRunner.class)
public class AddCreditCardNextActivityTest {

    private AddCreditCardNextActivity a;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", ServerTestSupport.PHONE);
        // A code must exist on the server before the activity is built, since it travels in the
        // intent.
        StoManager.getInstance(RuntimeEnvironment.getApplication())
                .getNoteCode("https://wallet-service.example/api/index/index", map, "test");
        // The request is asynchronous, so the test waits until the stub records a code for the
        // phone.
        await(() -> Server.smsCode(ServerTestSupport.PHONE) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCreditCardNextActivity.class)
                .putExtra("phone", ServerTestSupport.PHONE).putExtra("bank_name", "招商银行")
                .putExtra("creditCardNo", AddCreditCardActivityTest.CARD)
                .putExtra("smsCode", Server.smsCode(ServerTestSupport.PHONE));
        a = Robolectric.buildActivity(AddCreditCardNextActivity.class, intent).setup().get();
        type(a, R.id.add_credit_cvv, "123");
        click(a, R.id.card_validity_info);
        confirmPicker();
        click(a, R.id.card_last_repayment);
        confirmPicker();
    }

    @Test
    public void addsTheCardWithItsReminder() {
        Calendar now = Calendar.getInstance();
        // This screen writes the two-digit year before the month, unlike the first step.
        assertEquals(String.format("%02d%02d", now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1),
                text(a, R.id.card_validity_info));
        type(a, R.id.recording_year, "" + (now.get(Calendar.YEAR) - 999));   // as a scroll to March next year leaves it
        type(a, R.id.recording_month, "2");
        for (int i = 0; i < 2; i++) {   // reopened and confirmed unscrolled, the month stays
            click(a, R.id.card_validity_info);
            confirmPicker();
            // Next year's last two digits followed by "03", the same on both passes.
            assertEquals(String.format("%02d03", (now.get(Calendar.YEAR) + 1) % 100), text(a, R.id.card_validity_info));
        }
        click(a, R.id.credit_bill_day);
        confirmPicker();
        // An unscrolled bill-day picker gives "01", and a second open keeps it.
        assertEquals("01", text(a, R.id.credit_bill_day));
        click(a, R.id.credit_bill_day);
        confirmPicker();
        assertEquals("01", text(a, R.id.credit_bill_day));

        click(a, R.id.add_credit_next);
        // The reminder switch starts on, so a missing reminder day blocks the commit.
        assertEquals("开启了提醒，但提醒日期为空", ShadowToast.getTextOfLatestToast());
        click(a, R.id.card_remind);
        confirmPicker();
        click(a, R.id.add_credit_next);
        // Confirming the dialog sends the card; success is seen only as the toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();
        await(() -> "信用卡添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withTheReminderOffNoReminderDayIsNeeded() {
        click(a, R.id.credit_bill_day);
        confirmPicker();
        ((Switch) a.findViewById(R.id.add_credit_remind)).setChecked(false);
        // Turning the switch off hides the reminder-day row.
        assertEquals(View.GONE, a.findViewById(R.id.card_remind).getVisibility());
        click(a, R.id.add_credit_next);
        // The commit reaches the confirmation dialog without a reminder day.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }
}
