package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Home as login leaves it, for the tests of Home and its tabs. Home's replies are seen here too (listeners under one
 * class name all get them); each Home is closed after its test, so that none of its listeners stays in the JVM's
 * StoManager.
 */
public abstract class HomeTestSupport implements CtmListener {

    protected final Map<String, CtmResponse> replies = new HashMap<>();
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity home;

    @Before
    public void listen() {
        ServerTestSupport.freshServer();
        MyApp.isHomeRefresh = false;
        StoManager.getInstance(RuntimeEnvironment.getApplication()).registerCallback(this, HomeActivity.class.getName());
    }

    @After
    public void close() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife's click debounce (static) enable again
        if (controller != null) {
            controller.destroy();
        }
        StoManager.getInstance(RuntimeEnvironment.getApplication()).unregisterCallback(this);
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        if (response.getRequestMethod() != null) {
            replies.put(response.getRequestMethod(), response);
        }
    }

    /** Signs the user in, starts Home and opens the tab (0: the receipt tab shown first). */
    protected void home(String phone, int tab) {
        ServerTestSupport.signIn(phone, ServerTestSupport.PASSWORD);
        start();
        if (tab != 0) {
            click(tab);
        }
    }

    /** Starts Home (closing the one before) and waits for the replies of its arrival. */
    protected void start() {
        if (controller != null) {
            controller.destroy();
        }
        replies.clear();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        await(() -> replies.containsKey("BindDeviceId") && replies.containsKey("App_Version") && replies.containsKey("Advertisement"));
    }

    protected void click(int id) {
        home.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Whether the view is there and shown (a hidden tab's views are not). */
    protected boolean shows(int id) {
        return home.findViewById(id) != null && home.findViewById(id).isShown();
    }

    protected int colour(int id) {
        return ((TextView) home.findViewById(id)).getCurrentTextColor();
    }

    /** What a pull does: the layout shows its spinner and calls its listener. */
    protected SwipeRefreshLayout pull(int id) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = home.findViewById(id);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        return layout;
    }

    /** Closes the dialogs shown so far (the popup notice, the verification prompt of arrival). */
    protected static void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    protected static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen started last, checked to be this one of the app's activities. */
    protected static Intent started(String activity) {
        Intent intent = started();
        assertEquals(HomeActivity.class.getPackage().getName() + "." + activity, intent.getComponent().getClassName());
        return intent;
    }
}
