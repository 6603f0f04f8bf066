/*
 * init must run once, with any context, before showToast has any effect; until then, or for a null
 * message, showToast silently does nothing. On the main thread the toast is shown directly; from
 * any other thread it is posted to a main-looper handler. The application context is used so that
 * no activity is held.
 */
package com.ralretro.huiwallet.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具，可在任意线程调用，统一在主线程显示
 */
public class ToastUtils {

    private static Context sContext;    //application context，由 MyApp 设置
    private static Handler sMainHandler;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sMainHandler = new Handler(Looper.getMainLooper());
    }

    public static void showToast(final String msg) {
        if (sContext == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
