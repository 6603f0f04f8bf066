/*
 * Builds RepaymentPlanActivity from the Intent that the card list's plan button starts, then fills
 * the form as a user would. The channel is picked in a real PayTypeActivity built from the Intent
 * this screen starts. Both dates come from the year dialog's confirm button. The saved plan is
 * checked by reopening the card list and comparing its plan URL with the one the create step
 * opened. The second test has sure report each empty field in form order and start nothing.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.click;
import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.text;
import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A repayment plan for a card: the channel from PayTypeActivity, the dates, then the plan's page. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentPlanActivityTest {

    /**
     * Rebuilt in setUp after each server reset, so the card number and bill text always come from
     * the same seed data.
     */
    private RepaymentPlanActivity a;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        CreditCardManagerActivity list = CreditCardManagerActivityTest.open(ServerTestSupport.PHONE);
        a = Robolectric.buildActivity(RepaymentPlanActivity.class,
                CreditCardManagerActivityTest.clickCard(list, R.id.item_credit_plan)).setup().get();
    }

    @Test
    public void makesThePlanAndOpensItsPage() {
        assertEquals("6225********7893", text(a, R.id.repayment_plan_bankid));
        assertEquals("(05号)", text(a, R.id.repayment_plan_bill));
        click(a, R.id.repayment_plan_way);
        Intent channels = shadowOf(a).getNextStartedActivity();
        // Type "2" makes PayTypeActivity post its choice on EventBus and close, which is how the
        // channel name reaches this screen without an activity result.
        assertEquals("2", channels.getStringExtra("type"));
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, channels).setup().get();
        RecyclerView recy = pay.findViewById(R.id.pay_type_recy);
        await(() -> recy.getChildCount() > 0);
        // Both screens are alive at once, so the posted channel reaches this screen while it is
        // still open.
        recy.getChildAt(0).performClick();
        assertTrue(pay.isFinishing());
        assertEquals("智能还款通道", text(a, R.id.repayment_plan_txt));

        type(a, R.id.repayment_plan_money, "1000");
        type(a, R.id.repayment_plan_number, "3");
        for (int id : new int[] {R.id.repayment_plan_starttime, R.id.repayment_plan_endtime}) {
            click(a, id);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_year_sure).performClick();
            // Confirming without moving the dialog gives today's date in yyyy-MM-dd form, the same
            // text LocalDate.toString produces.
            assertEquals(LocalDate.now().toString(), text(a, id));
        }
        click(a, R.id.repayment_plan_sure);
        Intent[] page = new Intent[1];
        // The one-element array lets the lambda keep the Intent it finds; the plan is created
        // through the stub server, so the page Intent is polled for.
        await(() -> (page[0] = shadowOf(a).getNextStartedActivity()) != null);
        String url = page[0].getStringExtra("url");
        assertTrue(url.contains("/repayment_plan_create_detail?uid=10001&token="));
        // the card list now offers the plan's page
        CreditCardManagerActivity list = CreditCardManagerActivityTest.open(ServerTestSupport.PHONE);
        String planUrl = CreditCardManagerActivityTest.clickCard(list, R.id.item_credit_showplan).getStringExtra("url");
        assertTrue(planUrl.contains("/repayment_plan_detail?uid=10001&token="));
        // Both URLs must end with the same order_no part, from "&order_no=" to the end, tying the
        // card list's link to the plan just made.
        assertTrue(planUrl.endsWith(url.substring(url.indexOf("&order_no="))));
    }

    @Test
    public void refusesEachMissingFieldInTurn() {
        // Each row holds the toast expected on sure, the field id as a string, and the value typed
        // before the next press; the rows must follow the screen's own check order or the toasts
        // will not line up.
        String[][] steps = {
                {"还款金额为空", "" + R.id.repayment_plan_money, "1000"},
                {"还款次数为空", "" + R.id.repayment_plan_number, "3"},
                {"还款开始时间为空", "" + R.id.repayment_plan_starttime, "2030-01-01"},
                {"还款结束时间为空", "" + R.id.repayment_plan_endtime, "2030-01-02"},
                {"还款通道为空", "" + R.id.repayment_plan_txt, "智能还款通道"},
        };
        for (String[] step : steps) {
            click(a, R.id.repayment_plan_sure);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            // Integer.parseInt turns the id stored as a string back into the view id.
            type(a, Integer.parseInt(step[1]), step[2]);
        }
        // All five presses were refused, and the last field was filled with no press after it, so
        // nothing was started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
