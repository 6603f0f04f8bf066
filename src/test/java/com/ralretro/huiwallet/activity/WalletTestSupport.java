package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** For the wallet screens' tests. */
final class WalletTestSupport {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private WalletTestSupport() {
    }

    /** Starts a screen as the app does; close() destroys it. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Destroys the screens, so that none stays registered with StoManager to hear the next test's replies, and lets
     * ButterKnife's click debounce, a static flag, re-enable itself.
     */
    static void close() {
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /**
     * Binds an account of the signed-in user ("Alipay" or "Weipay") as the screens do once a sign-in succeeds (the
     * sign-in stand-ins never succeed), then signs in again so that MyApp.userData shows it bound.
     */
    static void bindOnServer(String type) {
        final boolean[] done = {false};
        CtmListener listener = (code, response) -> done[0] |= "Member_bind_account".equals(response.getRequestMethod());
        StoManager manager = StoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerCallback(listener, "WalletTestSupport");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        map.put("thirdPartType", type);
        map.put("thirdPartToken", "2088000000000001");
        map.put("thirdPartUserInfo", "");
        manager.bindAcount("http://api.example/api/index/index", map, "WalletTestSupport");
        await(() -> done[0]);
        manager.unregisterCallback(listener);
        ServerTestSupport.signIn(MyApp.userData.getPhone(), ServerTestSupport.PASSWORD);
    }

    /** Waits until the condition holds, letting the main looper's clock run on so that layout passes happen. */
    static void awaitShown(ServerTestSupport.Condition condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.holds();
        });
    }

    /** The view of a tab, to click. */
    static View tab(TabLayout tabs, int position) {
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    /** Clicks past StopFastClickUtil's 500 ms guard and ButterKnife's debounce. */
    static void click(View view) throws InterruptedException {
        Thread.sleep(510);
        ShadowLooper.idleMainLooper();
        view.performClick();
    }
}
