/*
 * Sends push broadcasts of each JPush action to the application and checks what the receiver does.
 * SpeechSynthesizer is shadowed, so speaking only records the text in a static list. send() puts
 * the alert and the JSON extra on the intent and runs the main looper so the receiver handles it
 * at once.
 */
package com.ralretro.huiwallet.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.ServerTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** Push broadcasts of each action, delivered to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyReceiverTest.ShadowSpeech.class)
public class MyReceiverTest {

    /** Records what the speech stand-in is asked to say. */
    @Implements(SpeechSynthesizer.class)
    public static class ShadowSpeech {
        /**
         * Static and shared across tests, so each test clears it before sending.
         */
        static final List<String> SPOKEN = new ArrayList<>();

        @Implementation
        protected int startSpeaking(String text, SynthesizerListener listener) {
            SPOKEN.add(text);
            // Returns 0 as the result of startSpeaking, without sound.
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action, String alert, String type) {
        // EXTRA_EXTRA carries a JSON object whose "type" selects the handling.
        app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_ALERT, alert).putExtra(JPushInterface.EXTRA_EXTRA, type));
        ShadowLooper.idleMainLooper();
    }

    /** Notifications of the payment types 2 and 3 are spoken; opening one shows the notice list; the rest only log. */
    @Test
    public void handlesEachAction() {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        ShadowSpeech.SPOKEN.clear();
        // Of the six broadcasts, only the notifications of types 2 and 3 are spoken. Type 1, an
        // empty extra, a registration id and a custom message (even of type 2) are not.
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "收款到账100元", "{\"type\":2}");
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "还款成功", "{\"type\":3}");
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "系统公告", "{\"type\":1}");
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "系统公告", "");
        send(JPushInterface.ACTION_REGISTRATION_ID, null, null);
        send(JPushInterface.ACTION_MESSAGE_RECEIVED, "自定义消息", "{\"type\":2}");
        assertEquals(Arrays.asList("收款到账100元", "还款成功"), ShadowSpeech.SPOKEN);
        // Receiving a notification starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        send(JPushInterface.ACTION_NOTIFICATION_OPENED, "收款到账100元", "{\"type\":2}");
        // Opening a notification starts the notice list for the signed-in user's uid and token.
        assertEquals("https://api.example/api/userurl/notify_list?uid=10001&token=" + MyApp.userData.getToken(),
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // Opening is not spoken again, so the count stays 2.
        assertEquals(2, ShadowSpeech.SPOKEN.size());
    }
}
