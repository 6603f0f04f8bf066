/*
 * Builds a loading dialog entirely in code: a padded FrameLayout becomes the content of a
 * title-less Dialog. The layout has a rounded, translucent dark background and a centred spinner.
 * The window's own background is made transparent, so only the rounded box shows. A tap outside
 * cancels the dialog unless setDismissOnTouchOutside(false) is called.
 */
package com.ralretro.huiwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框（代码构建，不依赖布局资源）
 */
public class CtmProgressDialog extends Dialog {

    public CtmProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        // 20dp converted to pixels with the screen density, e.g. 40px at density 2.0.
        int padding = (int) (20 * density);

        // 半透明圆角背景 + 转圈
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(10 * density);

        FrameLayout layout = new FrameLayout(context);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(background);
        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(layout);

        Window window = getWindow();
        // getWindow can return null, so the transparent background is set only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * 点击对话框外部是否关闭
     */
    public void setDismissOnTouchOutside(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
    }
}
