/*
 * Builds and shows SweetAlertDialog popups with fixed button texts. The warning dialog has a
 * confirm button, which runs the caller's listener, and a cancel button, which only dismisses. The
 * success dialog has just the confirm button. Both take an Activity and show the dialog
 * immediately; they return nothing, so callers reach the dialog only through the listener's
 * argument.
 */
package com.ralretro.huiwallet.util;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 封装sweetalertDialog
 *
 */

public class SweetalertHelp {

    /**
     * 提示弹出框
     *
     * @param context      调用方context
     * @param message      主要内容
     * @param content      小一点的文字
     * @param okListener   确定点击监听
     */
    public static void showWarningAlert(Activity context,
                                        String message, String content,SweetAlertDialog.OnSweetClickListener okListener) {
        // Cancel always dismisses with animation; what confirm does is decided by okListener,
        // which receives the dialog and can dismiss it itself.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(message)
                .setContentText(content)
                .setConfirmText("确定")
                .setConfirmClickListener(okListener)
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * 提示成功弹出框
     *
     * @param context      调用方context
     * @param message      主要内容
     * @param content      小一点的文字
     * @param okListener   确定点击监听
     */
    public static void showSuccessAlert(Activity context,
                                        String message, String content,SweetAlertDialog.OnSweetClickListener okListener) {
        // Unlike the warning dialog, no cancel button is set, so okListener handles the only
        // button.
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(message)
                .setContentText(content)
                .setConfirmText("确定")
                .setConfirmClickListener(okListener)
                .show();
    }
}
