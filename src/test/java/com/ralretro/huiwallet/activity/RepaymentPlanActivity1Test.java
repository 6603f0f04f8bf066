/*
 * Exercises RepaymentPlanActivity1's list and buttons without a stub server. It waits for the
 * rows, clicks the first and builds the started screen from the captured Intent. The record button
 * only shows a toast, while the add button starts AutomaticRepaymentActivity. The second test only
 * checks that two further screens survive setup.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.activity.AddCreditCardActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The placeholder plan list and the screens it opens; the record and bill screens open too. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentPlanActivity1Test {

    @Test
    public void listsThePlansAndOpensTheirScreens() {
        RepaymentPlanActivity1 a = Robolectric.buildActivity(RepaymentPlanActivity1.class).setup().get();
        RecyclerView recy = a.findViewById(R.id.repayment_list);
        // Waits for any rows rather than a count, since only the first is read.
        await(() -> recy.getChildCount() > 0);
        assertEquals("还款计划1", ((TextView) recy.getChildAt(0).findViewById(R.id.repayment_plan_item_title)).getText());
        recy.getChildAt(0).performClick();
        RepaymentCreditCardActivity cards = Robolectric.buildActivity(RepaymentCreditCardActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        click(cards, R.id.credit_back);
        // The back button closes the card screen.
        assertTrue(cards.isFinishing());

        click(a, R.id.repayment_record);
        assertEquals("记录", ShadowToast.getTextOfLatestToast());
        click(a, R.id.repayment_add);
        assertEquals(AutomaticRepaymentActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRecordAndBillScreensOpen() {
        assertFalse(Robolectric.buildActivity(RepaymentRecordActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(BillDetailsActivity.class).setup().get().isFinishing());
    }
}
