/*
 * Checks PayTypeActivity's two exits without the WalletScreenTest base. Each test builds the
 * screen with Robolectric, waits for the channel rows from a fresh stub server and clicks the
 * first row. With type "1" the choice goes forward in an Intent to ChooseCreditActivity. With type
 * "2" it goes back to the caller as a PassageWayBean posted on the default EventBus, which this
 * class receives in onWay. setUp resets the server and signs in before any screen exists, and
 * tearDown destroys the controller that open created.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.bean.PassageWayBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The payment channels, opened by ReceiptFragment (type "1" with the money) or RepaymentPlanActivity (type "2"). */
@RunWith(RobolectricTestRunner.class)
public class PayTypeActivityTest {

    /**
     * Assigned by open, and tearDown destroys it, so every test must call open or tearDown throws
     * on null.
     */
    private ActivityController<PayTypeActivity> controller;
    private PayTypeActivity activity;
    /**
     * Filled only by onWay, and only while this test object is registered on the bus.
     */
    private PassageWayBean chosen;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * EventBus picks this method by its annotation and parameter type, so any PassageWayBean
     * posted during registration lands here.
     */
    @Subscribe
    public void onWay(PassageWayBean way) {
        chosen = way;
    }

    /** Opens the screen and waits for its channels; returns the first one's row. */
    private View open(Intent intent, int channels) {
        controller = Robolectric.buildActivity(PayTypeActivity.class, intent).setup();
        activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.pay_type_recy);
        // The channel count depends on type (two when collecting, one for repayment), so callers
        // pass the count to wait for.
        await(() -> list.getChildCount() == channels);
        return list.getChildAt(0);
    }

    private void click(View view) {
        view.performClick();
        // Runs the main-looper tasks the click posted, so started activities and results are
        // visible to the asserts that follow.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void collectingChoosesTheCardNextWithMoneyAndChannel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTypeActivity.class)
                .putExtra("money", "500.00").putExtra("type", "1");
        View first = open(intent, 2);
        assertEquals("快捷通道", ((TextView) first.findViewById(R.id.item_pay_name)).getText().toString());

        // Each getNextStartedActivity call takes one queued Intent, so the description link must
        // be checked before the row click adds its own.
        click(first.findViewById(R.id.item_pay_description));
        assertEquals("http://service.example/api/userurl/card_description?id=1",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        click(first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseCreditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500.00", next.getStringExtra("money"));
        assertEquals("1", next.getStringExtra("passageway"));
    }

    @Test
    public void repaymentGetsTheChannelBackOverEventBus() {
        View first = open(new Intent(RuntimeEnvironment.getApplication(), PayTypeActivity.class).putExtra("type", "2"), 1);
        // Registered only after the rows load and unregistered in finally, so a failed click
        // cannot leave this object on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            click(first);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("智能还款通道", chosen.getPassageway_name());
        // On the repayment path the screen also closes itself once the channel is chosen.
        assertTrue(activity.isFinishing());
    }
}
