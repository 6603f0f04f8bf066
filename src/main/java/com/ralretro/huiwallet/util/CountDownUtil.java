/*
 * Turns a TextView into a countdown button: while the timer runs it shows the remaining whole
 * seconds and cannot be clicked, and when the timer finishes it becomes clickable again with a
 * retry label.
 */
package com.ralretro.huiwallet.util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 简易计时器button..
 * 使用方法
 *   private void btnCountDown(final TextView tv){
 *       CountDownUtil ans = new CountDownUtil(1000 * 60, 1000, tv);
 *       ans.start();
 *   }
 *   btnCountDown(tvGetAuthCode);
 */

public class CountDownUtil extends CountDownTimer {
    private TextView tv;

    public CountDownUtil(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv=tv;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 59,400 ms left shows "59s".
        tv.setText((millisUntilFinished / 1000) + "s");
        tv.setClickable(false);
    }

     @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        tv.setClickable(true);
        tv.setText("重新获取");
    }
}
