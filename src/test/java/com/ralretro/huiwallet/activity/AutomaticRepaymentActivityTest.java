/*
 * Walks the automatic repayment screen through its dialogs. The next button opens a bottom dialog,
 * and its add button opens the bill fill-in dialog. Confirm is clicked before each field is
 * filled, which checks that the fields are demanded in a fixed order. Text fields are given a
 * value; date fields open an AlertDialog whose positive button writes today's date. With all four
 * fields filled, confirm closes the fill dialog and cancel closes the bottom one.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The bottom dialog, the bill fill-in dialog with its checks, and the date pickers. */
@RunWith(RobolectricTestRunner.class)
public class AutomaticRepaymentActivityTest {

    @Test
    public void fillsInTheBillThroughItsDialogs() {
        AutomaticRepaymentActivity a = Robolectric.buildActivity(AutomaticRepaymentActivity.class).setup().get();
        click(a, R.id.automatic_repayment_next);
        // The latest shown dialog is taken as the one the click just opened; the same holds for
        // the fill dialog below.
        Dialog bottom = ShadowDialog.getLatestDialog();
        bottom.findViewById(R.id.add_card).performClick();
        Dialog fill = ShadowDialog.getLatestDialog();
        // Each row pairs the toast expected while that field is still empty with the field's id,
        // held as a string so both fit one String array; the id is parsed back at use.
        String[][] steps = {
                {"请输入还款金额", "" + R.id.dialog_fillBank_refundMoney},
                {"请输入已用额度", "" + R.id.dialog_fillBank_usedMoney},
                {"请选择账单日", "" + R.id.dialog_fillBank_billTime},
                {"请选择还款日", "" + R.id.dialog_fillBank_refundTime},
        };
        for (String[] step : steps) {
            fill.findViewById(R.id.dialog_fillBank_config).performClick();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            TextView field = fill.findViewById(Integer.parseInt(step[1]));
            // Toasts that ask for input mark typed fields; the others are date fields filled
            // through a picker.
            if (step[0].startsWith("请输入")) {
                field.setText("500");
            } else {
                field.performClick();
                // Pressing the positive button without changing the picker keeps its starting
                // date, which the check below expects to be today in ISO form, such as 2024-05-01.
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
                assertEquals(LocalDate.now().toString(), field.getText().toString());
            }
        }
        // With every field filled, confirm raises no toast and dismisses the fill dialog.
        fill.findViewById(R.id.dialog_fillBank_config).performClick();
        assertFalse(fill.isShowing());
        bottom.findViewById(R.id.cancel).performClick();
        assertFalse(bottom.isShowing());
    }
}
