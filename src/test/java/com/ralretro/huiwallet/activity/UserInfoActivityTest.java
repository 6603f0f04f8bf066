/*
 * Tests the profile screen for a signed-in user: its name and masked phone. It checks that the
 * phone and password rows start the change screens for result, and that any result coming back
 * marks the me tab for reload through MyApp.userRefresh.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/** The profile screen MeFragment opens: the user, and the way to the two change screens. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        // Cleared so the final assertion shows the returned result set it.
        MyApp.userRefresh = false;
    }

    @Test
    public void showsTheUserOpensTheChangeScreensAndAsksTheMeTabToReload() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("张明", ((TextView) activity.findViewById(R.id.userInfo_nameTv)).getText().toString());
        // The middle four digits are masked: 13800138000 becomes 138****8000.
        assertEquals("138****8000", ((TextView) activity.findViewById(R.id.userInfo_phoneTv)).getText().toString());

        activity.findViewById(R.id.userInfo_phoneLl).performClick();
        ShadowLooper.idleMainLooper();
        IntentForResult phone = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ModifyPhoneActivity.class.getName(), phone.intent.getComponent().getClassName());
        // The change-phone screen gets the full, unmasked number.
        assertEquals(ServerTestSupport.PHONE, phone.intent.getStringExtra("phone"));

        activity.findViewById(R.id.userInfo_pwdLl).performClick();
        ShadowLooper.idleMainLooper();
        IntentForResult pwd = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpLoginPwdActivity.class.getName(), pwd.intent.getComponent().getClassName());

        // Even a cancelled result with no data sets userRefresh.
        shadowOf(activity).receiveResult(pwd.intent, Activity.RESULT_CANCELED, null);
        assertTrue(MyApp.userRefresh);
    }
}
