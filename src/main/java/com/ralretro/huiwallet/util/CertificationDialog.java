/*
 * Shows a modal prompt from a fixed layout at 80% of the screen width, which touching outside
 * cannot close; its two buttons report to an OnPromptClick listener. Neither button dismisses the
 * dialog; the listener decides what follows, including closing it. setOnPromptClick must be called
 * before the user taps a button, since the click handlers call the listener directly.
 */
package com.ralretro.huiwallet.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

/**
 * "请先完成实名认证" prompt: sure goes on to verification, cencal just closes.
 */
public class CertificationDialog extends Dialog {
    private Context mContext;
    private OnPromptClick mOnPromptClick;

    public CertificationDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification_dialog);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The double is truncated to int, e.g. a 1080 px wide screen gives 864 px; the height is
        // left unchanged.
        lp.width = (int) (d.widthPixels * 0.8); // 设置dialog宽度为屏幕的80%
        dialogWindow.setAttributes(lp);
        init();
    }

    /**
     * Runs once from onCreate, after setContentView, so findViewById can reach the layout's
     * buttons.
     */
    private void init() {
        TextView sure = (TextView) findViewById(R.id.certification_sure);
        TextView cancel = (TextView) findViewById(R.id.certification_cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPromptClick.sure();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPromptClick.cencal();
            }
        });
    }

    public void setOnPromptClick(OnPromptClick onPromptClick) {
        mOnPromptClick = onPromptClick;
    }

    public interface OnPromptClick {
        void sure();

        void cencal();
    }
}
