/*
 * Drives CreditCardManagerActivity under Robolectric against the stub server. A signed-in user
 * opens the card list, and the tests check the first card's bank, bill day and hidden plan view,
 * the intents its buttons start, and the empty state. The static open and clickCard helpers are
 * shared with CreditInfoActivityTest, which reaches the details screen through the same click.
 * open must come before clickCard, because clickCard reads the first child of a list that open has
 * waited to fill.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.bean.CreditListBean;
import com.ralretro.huiwallet.response.CtmResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's cards from the server, the empty state, and what each card opens. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardManagerActivityTest {

    @Before
    public void setUp() {
        // Called before every test so that each one starts from the server's initial data, not
        // from what an earlier test changed.
        ServerTestSupport.freshServer();
    }

    /** Opens the screen as the app does and waits for the card list. */
    static CreditCardManagerActivity open(String phone) {
        ServerTestSupport.signIn(phone, ServerTestSupport.PASSWORD);
        // setup() takes the activity through create, start and resume, where it sends its
        // card-list request. The reply comes later, so the await below is needed.
        final CreditCardManagerActivity a = Robolectric.buildActivity(CreditCardManagerActivity.class).setup().get();
        final RecyclerView recy = a.findViewById(R.id.credit_manager_recy);
        final View error = a.findViewById(R.id.errorView);
        // The wait ends on either outcome, a filled list or the visible error view, so the same
        // helper serves users with cards and without them.
        await(() -> recy.getChildCount() > 0 || error.getVisibility() == View.VISIBLE);
        return a;
    }

    /** Clicks a view of the first card and gives the intent the screen started. */
    static Intent clickCard(CreditCardManagerActivity a, int id) {
        RecyclerView recy = a.findViewById(R.id.credit_manager_recy);
        // Always the first card, child 0. On an empty list getChildAt returns null and this line
        // throws.
        recy.getChildAt(0).findViewById(id).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each click's
        // intent must be read before the next click.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheCardsAndOpensWhatEachOffers() {
        CreditCardManagerActivity a = open(ServerTestSupport.PHONE);
        RecyclerView recy = a.findViewById(R.id.credit_manager_recy);
        View card = recy.getChildAt(0);
        assertEquals("招商银行(7893)", ((TextView) card.findViewById(R.id.item_credit_bank)).getText().toString());
        assertEquals("05号", ((TextView) card.findViewById(R.id.item_credit_bill)).getText().toString());
        // This card's plan view is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.item_credit_showplan).getVisibility());

        Intent info = clickCard(a, R.id.item_credit_manager);
        assertEquals(CreditInfoActivity.class.getName(), info.getComponent().getClassName());
        // The whole card is passed as a Serializable extra under "credit". The details screen
        // later shows this full number with only the first four and last four digits kept.
        assertEquals("6225751234567893", ((CreditListBean) info.getSerializableExtra("credit")).getCard_bankno());
        assertEquals(RepaymentPlanActivity.class.getName(), clickCard(a, R.id.item_credit_plan).getComponent().getClassName());

        // The two clickCard calls have already emptied the intent queue, so the next started
        // activity is the one from the add button.
        AddCreditCardActivityTest.click(a, R.id.add_credit_card);
        assertEquals(AddCreditCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithNoCardsSeesTheEmptyState() {
        // A user with no cards on the stub server, so open returns once the error view shows.
        CreditCardManagerActivity a = open("13800138001");
        assertEquals(View.VISIBLE, a.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.credit_manager_recy).getVisibility());
        SwipeRefreshLayout refresh = a.findViewById(R.id.credit_card_refresh);
        refresh.setRefreshing(true);
        // The spinner is turned on by hand and the listener is called directly, as a pull would
        // do. The test passes only once the reply has turned the spinner off again, so a refresh
        // that finds no cards must still end.
        a.onRefresh();
        await(() -> !refresh.isRefreshing());
    }

    /** CtmXUtil hands a plain "[]" on as "", which fastjson parses to null. */
    @Test
    public void anEmptyListPassedOnAsNothingShowsTheEmptyState() {
        CreditCardManagerActivity a = open(ServerTestSupport.PHONE);
        CtmResponse response = new CtmResponse();
        response.setCode(200);
        // This response goes straight to handleEvent without the network, so the test sets the
        // body exactly. The list was already filled by open, so the assertions show that this body
        // replaces the list with the empty state.
        response.setResponseJson("");
        response.setRequestMethod("GetCardList");
        a.handleEvent(200, response);
        assertEquals(View.VISIBLE, a.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.credit_manager_recy).getVisibility());
    }
}
