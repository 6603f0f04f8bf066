/*
 * Tests the launcher's choice of first screen from saved preferences, starting with no user and no
 * sInfo. start() builds the screen and polls until it starts another activity, which takes its
 * real 2 s timer. saveLogin() writes the preferences for a past start with a saved login, and the
 * tests cover the guide, Home after a saved login, Login after a failed saved login, and Login
 * with nothing saved.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher: after its 2 s timer (real time) it opens the guide, Home or the login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {

    private ActivityController<WelcomActivity> controller;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        MyApp.userData = null;
        // Clearing both statics makes each test start logged out, with no sInfo loaded.
        MyApp.sInfo = null;
    }

    @After
    public void tearDown() {
        // controller is set in start(), which every test calls.
        controller.destroy();
    }

    private Intent start() {
        controller = Robolectric.buildActivity(WelcomActivity.class).setup();
        final Intent[] next = new Intent[1];
        // The intent is stored in the array inside the lambda, so the poll returns it without
        // taking it from the queue a second time.
        await(() -> (next[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        return next[0];
    }

    private void saveLogin(String password) {
        // isFrist false skips the guide; isSave true with a name and password makes the launcher
        // sign in by itself.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFrist", false);
        SPUtils.put(RuntimeEnvironment.getApplication(), "isSave", true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "name", ServerTestSupport.PHONE);
        SPUtils.put(RuntimeEnvironment.getApplication(), "password", password);
    }

    @Test
    public void firstStartOpensTheGuide() {
        assertEquals(SplashActivity.class.getName(), start().getComponent().getClassName());
        // With no preferences saved, the guide opens and the launcher finishes.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void savedLoginLogsInAndOpensHome() {
        saveLogin(ServerTestSupport.PASSWORD);
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());
        assertEquals(ServerTestSupport.PHONE, MyApp.userData.getPhone());
        // sInfo arrives after Home is started; its service phone is then saved under "phone".
        await(() -> MyApp.sInfo != null);
        assertEquals("400-000-8000", SPUtils.get(controller.get(), "phone", ""));
    }

    @Test
    public void failedSavedLoginShowsTheServersMessageAndOpensLogin() {
        saveLogin("wrong1");
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        // The server's message for the wrong password is shown as a toast, and no user is set.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(MyApp.userData);
    }

    @Test
    public void nothingSavedOpensLogin() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFrist", false);
        // Without the guide flag or a saved login, the launcher goes to Login.
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }
}
