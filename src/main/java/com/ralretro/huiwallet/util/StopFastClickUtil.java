/*
 * Throttles taps with one static timestamp shared by all callers: a call passes only if more than
 * the given milliseconds have passed since the last accepted call.
 */
package com.ralretro.huiwallet.util;

/**
 * 防止用户快速点击
 *
 */
public class StopFastClickUtil {
    private static long lastClickTime = 0;

    public static boolean isClickable(long time) {
        long systemTime = System.currentTimeMillis();
        long intervelTime = systemTime - lastClickTime;
        boolean clickable = false;
        // Rejected calls leave lastClickTime unchanged. For example, after a call accepted at 1000
        // with a 500 ms limit, a call at 1300 fails and one at 1600 passes.
        if (intervelTime > time) {
            lastClickTime = systemTime;
            clickable = true;
        }
        return clickable;
    }

    public static boolean isClickable() {
        return isClickable(500);
    }

    public static boolean isRepeatClick() {
        return isClickable(1500);
    }
}
