/*
 * Opens SettingActivity signed in on a fresh stub server. First it writes a 2048-byte file into
 * the app's cache directory, so the cache size shown has a known value. Each test clicks one row
 * and checks the effect: clearing the cache, the about page Intent, or logging out. Logging out
 * drops the signed-in user, resets the saved-login preferences and starts LoginActivity. click
 * drains the main looper so that anything a click posts is visible at once.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings screen MeFragment opens (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @Before
    public void setUp() throws IOException {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.tmp"))) {
            // 2048 bytes show as 2.0KB (2048 / 1024 = 2.0), so the check below needs this file to
            // be the cache's only content.
            out.write(new byte[2048]);
        }
        // Built after the file exists, since the size is expected before any click.
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        controller.destroy();   // unregisters it from StoManager, which outlives the test
    }

    @Test
    public void showsVersionAndCacheWhichIsCleared() {
        assertEquals("1.0", text(R.id.setting_versionTv));
        assertEquals("2.0KB", text(R.id.seting_cache));
        click(R.id.seting_clean);
        // The cleared size reads "0K", not "0.0KB", so the zero case is formatted apart from the
        // nonzero one.
        assertEquals("0K", text(R.id.seting_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsOpensItsPage() {
        click(R.id.setting_aboutUsLl);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWvActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.example/api/userurl/about_us", page.getStringExtra("url"));
    }

    @Test
    public void logOutForgetsTheSavedLoginAndGoesBackToLogin() {
        // Saved-login values are set first so the test can see logout reset isSave to false and
        // password to the empty string.
        SPUtils.put(activity, "isSave", true);
        SPUtils.put(activity, "password", ServerTestSupport.PASSWORD);
        click(R.id.out_login);
        // The finish is polled for rather than expected right after the click.
        await(activity::isFinishing);
        assertNull(MyApp.userData);
        assertFalse((Boolean) SPUtils.get(activity, "isSave", false));
        assertEquals("", SPUtils.get(activity, "password", ""));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
