package com.ralretro.huiwallet.broadcast;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.activity.CommonWvActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** The push broadcasts, delivered to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyReceiverTest.ShadowSpeech.class)
public class MyReceiverTest {

    /** Records what the speech stand-in is asked to say. */
    @Implements(SpeechSynthesizer.class)
    public static class ShadowSpeech {
        static final List<String> SPOKEN = new ArrayList<>();

        @Implementation
        protected int startSpeaking(String text, SynthesizerListener listener) {
            SPOKEN.add(text);
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        signIn(PHONE, PASSWORD);
        ShadowSpeech.SPOKEN.clear();
    }

    private void send(String action, String alert, String extra) {
        app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_ALERT, alert).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        ShadowLooper.idleMainLooper();
    }

    /** Notifications of the payment types 2 and 3 are spoken, others not. */
    @Test
    public void speaksPaymentNotifications() {
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "收款到账100元", "{\"type\":2}");
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "还款成功", "{\"type\":3}");
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "系统公告", "{\"type\":1}");
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "系统公告", "");
        assertEquals(Arrays.asList("收款到账100元", "还款成功"), ShadowSpeech.SPOKEN);
    }

    /** Opening a notification shows the notice list page; registration and custom messages only log. */
    @Test
    public void opensNoticeListAndIgnoresOthers() {
        send(JPushInterface.ACTION_REGISTRATION_ID, null, null);
        send(JPushInterface.ACTION_MESSAGE_RECEIVED, "自定义消息", "{\"type\":2}");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowSpeech.SPOKEN.isEmpty());

        send(JPushInterface.ACTION_NOTIFICATION_OPENED, "收款到账100元", "{\"type\":2}");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWvActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.example/api/userurl/notify_list?uid=10001&token=" + MyApp.userData.getToken(),
                page.getStringExtra("url"));
        assertTrue(ShadowSpeech.SPOKEN.isEmpty());
    }
}
