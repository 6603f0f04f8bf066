/*
 * Opens the card choice screen for a given signed-in user with an amount, type "1" and a channel,
 * and waits until the expected number of card rows are laid out. On channel "1", tapping a card
 * opens CommonWvActivity with a pay URL that carries an order number. On channel "2", it opens
 * CommonHtmlActivity with an HTML pay form for the amount. The add button opens card adding for
 * the main user. For the second user it shows CertificationDialog, whose confirm button leads to
 * the first verification step.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.util.CertificationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The card to charge, opened by PayTypeActivity with the money, the type and the channel. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCreditActivityTest {

    /**
     * Holding the controller lets the add-card test destroy its first screen before opening a
     * second one; tearDown then destroys whichever screen is current.
     */
    private ActivityController<ChooseCreditActivity> controller;
    private ChooseCreditActivity activity;

    @Before
    public void setUp() {
        // Only the server is reset here, because the signed-in user differs between tests and is
        // chosen in open.
        ServerTestSupport.freshServer();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void open(String phone, String passageway, String money, int cards) {
        ServerTestSupport.signIn(phone, ServerTestSupport.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCreditActivity.class)
                .putExtra("money", money).putExtra("type", "1").putExtra("passageway", passageway);
        controller = Robolectric.buildActivity(ChooseCreditActivity.class, intent).setup();
        activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.choose_credit_recy);
        // The rows arrive asynchronously, so the test polls the laid-out row count, which is 0 for
        // a user with no cards.
        await(() -> list.getChildCount() == cards);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappedCardIsChargedAndItsPayPageOpens() {
        open(ServerTestSupport.PHONE, "1", "500.00", 1);
        RecyclerView list = activity.findViewById(R.id.choose_credit_recy);
        assertEquals("招商银行(7893)", ((TextView) list.getChildAt(0).findViewById(R.id.item_list_bank)).getText().toString());
        list.getChildAt(0).performClick();
        // Peeking leaves the started intent queued, so the poll does not consume it before it is
        // read below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWvActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/api/userurl/cardcash_pay?order_no="));
    }

    @Test
    public void largeAmountChannelAnswersWithItsPayFormOpenedAsHtml() {
        open(ServerTestSupport.PHONE, "2", "2000.00", 1);
        ((RecyclerView) activity.findViewById(R.id.choose_credit_recy)).getChildAt(0).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        String html = page.getStringExtra("html");
        // The amount appears in the channel's table row, and the form posts the hidden order
        // number to the confirm address.
        assertTrue(html.contains("<td>大额通道</td><td>2000.00</td>"));
        assertTrue(html.contains("/api/userurl/cardcash_confirm\"><input type=\"hidden\" name=\"order_no\""));
    }

    @Test
    public void addCardOpensAddingOrAsksAnUnverifiedUserToVerify() {
        open(ServerTestSupport.PHONE, "1", "500.00", 1);
        click(R.id.choose_credit_add);
        assertEquals(AddCreditCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();

        open("13800138002", "1", "500.00", 0);
        click(R.id.choose_credit_add);
        // The cast shows that the latest dialog is the certification prompt, not another kind of
        // dialog.
        CertificationDialog dialog = (CertificationDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.certification_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AttestationPcardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
