/*
 * Tests LoginActivity against the stub server. setUp waits until the public info has shown the
 * customer-service line, and then each test types a phone and password and clicks login. A good
 * login stores the user in MyApp.userData, saves the credentials through SPUtils and starts Home.
 * A wrong password keeps the screen open with the server's message. The local checks stop bad
 * input before any request, and the two links start their screens.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login: checks, Login/login, Home; the customer-service line; the links to register and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        // Cleared so that the wrong-password test can show a failed login leaves no user behind.
        MyApp.userData = null;
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        // the public info came: the customer-service line shows
        await(() -> activity.findViewById(R.id.login_serviceTv).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // runs ButterKnife's re-enabling of clicks, which is static
        controller.destroy();
    }

    private void login(String phone, String password) {
        ((EditText) activity.findViewById(R.id.login_phoneEt)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_pwdEt)).setText(password);
        activity.findViewById(R.id.login_loginTv).performClick();
        // Runs what the click posted on the main looper. Server replies can come later, so the
        // tests that need them wait for them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginKeepsTheUserSavesTheCredentialsAndOpensHome() {
        assertEquals("如有疑问，请联系客服 400-000-8000", ((TextView) activity.findViewById(R.id.login_serviceTv)).getText().toString());
        login(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        await(() -> activity.isFinishing());
        // Home is started, and the login screen finishes itself.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ServerTestSupport.PHONE, MyApp.userData.getPhone());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The saved flag, phone and password are read back from shared preferences. Their defaults
        // would fail these asserts if nothing had been saved.
        assertTrue((Boolean) SPUtils.get(activity, "isSave", false));
        assertEquals(ServerTestSupport.PHONE, SPUtils.get(activity, "name", ""));
        assertEquals(ServerTestSupport.PASSWORD, SPUtils.get(activity, "password", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        login(ServerTestSupport.PHONE, "wrong1");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Nothing was started and no user was kept, so the failed login led nowhere.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(MyApp.userData);
    }

    @Test
    public void eachCheckGivesItsMessageBeforeAnyRequest() {
        // Collects every reply delivered under LoginActivity's name. If any check let a request
        // through, its reply would end up in this list.
        final List<CtmResponse> sent = new ArrayList<>();
        CtmListener listener = new CtmListener() {
            @Override
            public void handleEvent(int resultCode, CtmResponse response) {
                sent.add(response);
            }
        };
        // Registered under the activity's class name, so it receives the same replies as the
        // activity.
        StoManager.getInstance(activity).registerCallback(listener, LoginActivity.class.getName());
        login("", ServerTestSupport.PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short, so the number check rejects it.
        login("1380013800", ServerTestSupport.PASSWORD);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        login(ServerTestSupport.PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Unregistered here so that the listener does not stay in StoManager after the test.
        StoManager.getInstance(activity).unregisterCallback(listener);
        // Empty only if none of the three attempts sent a request.
        assertTrue(sent.isEmpty());
    }

    @Test
    public void linksOpenRegisterAndTheForgottenPassword() {
        activity.findViewById(R.id.login_registerTv).performClick();
        // Idles the looper so the click's work runs before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.login_forgetPwdTv).performClick();
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
