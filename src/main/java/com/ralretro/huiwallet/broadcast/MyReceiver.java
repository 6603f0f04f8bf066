/*
 * Handles JPush broadcasts by matching the intent action against four JPush constants:
 * registration and custom messages are only logged, and a received notification has its JSON
 * extras parsed into a RecevierBean whose type decides whether the alert text is spoken through
 * the iFlytek synthesizer. Opening a notification starts CommonWvActivity in a new task on a URL
 * built from the uid and token in MyApp.userData. Any other action is logged as unhandled.
 */
package com.ralretro.huiwallet.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.activity.CommonWvActivity;
import com.ralretro.huiwallet.bean.RecevierBean;
import com.ralretro.huiwallet.util.MyLogger;

/**
 * Receives the {@link JPushInterface#ACTION_REGISTRATION_ID},
 * {@link JPushInterface#ACTION_MESSAGE_RECEIVED},
 * {@link JPushInterface#ACTION_NOTIFICATION_RECEIVED} and
 * {@link JPushInterface#ACTION_NOTIFICATION_OPENED} intent actions.
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Fetched once from the context on the first broadcast, then reused for later broadcasts
     * delivered to the same receiver instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        MyLogger.dLog().e("onReceive - " + intent.getAction() + ", extras: ");

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            MyLogger.dLog().e("JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            MyLogger.dLog().e("接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            MyLogger.dLog().e("接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MyLogger.dLog().e("用户点击打开了通知");
            Bundle bd = new Bundle();
            // Requires MyApp.userData to be set; uid and token are added to the query string as
            // they are, so a null value shows up as the text "null".
            bd.putString("url", "https://api.example/api/userurl/notify_list?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
            Intent notifyIntent = new Intent(context, CommonWvActivity.class);
            notifyIntent.putExtras(bd);
            // Needed because the context given to a receiver is not an Activity, and starting an
            // activity from it without this flag throws.
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(notifyIntent);
        } else {
            MyLogger.dLog().e("Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        MyLogger.dLog().e(" title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        MyLogger.dLog().e("message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        MyLogger.dLog().e("extras : " + extras);

        // The extras string from EXTRA_EXTRA is mapped onto RecevierBean by fastjson; when the
        // parse gives null, handling stops here and nothing is spoken.
        RecevierBean data = JSONObject.parseObject(extras,RecevierBean.class);
        if (data == null) {
            return;
        }

        // types 2 and 3 are read aloud
        int type = data.getType();
        switch (type) {
            case 2:
            case 3:
                speak(context, message);
                break;
            // Any other type, for example 1, is logged above but not spoken.
            default:
                break;
        }
    }

    /**
     * Overwritten on every speak call, so it only ever holds the listener for the most recent
     * speech request.
     */
    private SynthesizerListener mSynListener;

    public void speak(Context context, String text) {

        // A new synthesizer is created on each call, with no init listener, so nothing here checks
        // whether initialisation succeeded.
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);


        // Parameter values are passed as strings: speed 50 and volume 80.
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "50");
        mTts.setParameter("volume", "80");
        mTts.setParameter("engine_type", null);
        // Every callback body is empty, so completion, errors and playback progress are all
        // ignored.
        mSynListener = new SynthesizerListener() {
            //会话结束回调接口
            public void onCompleted(SpeechError error) {
            }

            //缓冲进度回调
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            }

            //开始播放
            public void onSpeakBegin() {
            }

            //暂停播放
            public void onSpeakPaused() {
            }

            //播放进度回调
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
            }

            //恢复播放回调接口
            public void onSpeakResumed() {
            }

            //会话事件回调接口
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };
        // The alert text from EXTRA_ALERT is what gets spoken, not the notification title.
        mTts.startSpeaking(text, mSynListener);

    }
}
