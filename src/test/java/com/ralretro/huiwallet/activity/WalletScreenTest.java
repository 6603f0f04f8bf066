/*
 * Base for screen tests run by Robolectric, starting each test on a fresh stub server. open()
 * builds a screen through its whole setup, stores its controller and makes it the current screen
 * a. The other helpers work on a. close() runs the looper and then pauses, stops and destroys
 * every screen opened in the test. The static helpers click with a real-time delay, poll while
 * moving the looper clock, reach a tab's view, and bind a third-party account on the server.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public abstract class WalletScreenTest {

    /**
     * Every controller open() built in this test, so close() can tear all of them down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** The screen opened last. */
    protected Activity a;

    @Before
    public void freshServer() {
        ServerTestSupport.freshServer();
    }

    /** Destroys the screens, lest they hear the next test's replies, and lets ButterKnife's click debounce re-enable. */
    @After
    public void close() {
        // Pending posted work runs before the screens are torn down.
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        // a always points to the last screen opened; earlier ones stay in opened until close().
        a = controller.get();
        return controller.get();
    }

    protected String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected void type(int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks past StopFastClickUtil's 500 ms guard and ButterKnife's debounce. */
    protected static void click(View view) throws InterruptedException {
        // A real 510 ms sleep, 10 ms past the 500 ms guard, so each click costs half a second of
        // test time.
        Thread.sleep(510);
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    protected void clickAndToast(int id, String toast) throws InterruptedException {
        click(a.findViewById(id));
        // Waits for this exact text; an older toast with other text does not satisfy it.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected Intent nextStarted() {
        // Robolectric removes the intent it returns, and returns null when the screen started
        // nothing more.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits until the condition holds, letting the main looper's clock run on so that layout passes happen. */
    protected static void awaitShown(ServerTestSupport.Condition condition) {
        await(() -> {
            // Each poll moves the main looper clock 20 ms, so delayed posts and layout passes can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.holds();
        });
    }

    protected static View tab(TabLayout tabs, int position) {
        // A TabLayout's first child is the strip that holds one view per tab, in order.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    /** Binds an account as the screens do after a sign-in (which the stand-ins refuse), then signs in again. */
    protected static void bindOnServer(String type) {
        // One-element array so the lambda can set it when the bind reply arrives.
        final boolean[] done = {false};
        CtmListener listener = (code, response) -> done[0] |= "Member_bind_account".equals(response.getRequestMethod());
        StoManager manager = StoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerCallback(listener, "WalletScreenTest");
        Map<String, Object> map = new HashMap<>();
        // Needs a signed-in user, since uid and token come from MyApp.userData.
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        map.put("thirdPartType", type);
        map.put("thirdPartToken", "2088000000000001");
        map.put("thirdPartUserInfo", "");
        manager.bindAcount("https://api.example/api/index/index", map, "WalletScreenTest");
        await(() -> done[0]);
        manager.unregisterCallback(listener);
        // Signing in again reloads MyApp.userData from the server with the account now bound.
        ServerTestSupport.signIn(MyApp.userData.getPhone(), ServerTestSupport.PASSWORD);
    }
}
