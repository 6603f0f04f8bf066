/*
 * Two fixed loggers that differ only by tag; both write at error level, and String.valueOf lets
 * any object, null included, be passed as the message.
 */
package com.ralretro.huiwallet.util;

import android.util.Log;

/**
 * 日志工具：MyLogger.wLog().e(msg) / MyLogger.dLog().e(msg)
 */
public class MyLogger {

    private static final MyLogger sWLogger = new MyLogger("huiwallet-w");
    private static final MyLogger sDLogger = new MyLogger("huiwallet-d");

    private final String mTag;

    private MyLogger(String tag) {
        mTag = tag;
    }

    public static MyLogger wLog() {
        return sWLogger;
    }

    public static MyLogger dLog() {
        return sDLogger;
    }

    public void e(Object msg) {
        Log.e(mTag, String.valueOf(msg));
    }
}
