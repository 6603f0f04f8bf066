package com.ralretro.huiwallet.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Home's tabs as login leaves them; each test's Home is closed after it, so that no listener of it stays behind. */
public abstract class HomeTabSupport {

    protected ActivityController<HomeActivity> controller;
    protected HomeActivity home;

    @Before
    public void freshServer() {
        ServerTestSupport.freshServer();
    }

    @After
    public void closeHome() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife's click debounce (static) enable again
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Signs the user in and starts Home, then opens the tab (0 for the receipt tab shown first). */
    protected void home(String phone, int tab) {
        ServerTestSupport.signIn(phone, ServerTestSupport.PASSWORD);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        if (tab != 0) {
            click(tab);
        }
    }

    protected void click(int id) {
        home.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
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
}
