/*
 * Update dialog whose title, message and forced flag are stored in fields and copied into the
 * views by showContent. Before onCreate the views are null and showContent returns early, so init
 * applies whatever was set. Forcing hides the cancel button and its divider and makes the dialog
 * non-cancelable. The update button only calls the listener, which must be set before it is
 * tapped, and does not dismiss the dialog.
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
 * New version notice. "立即更新" calls the listener; a forced update (setMust(true)) cannot be
 * cancelled and has no "以后再说" button. The setters may be called before or after show().
 */
public class UpdataDialog extends Dialog {
    private Context mContext;
    private String mTitle;
    private String mMsg;
    private boolean mMust;
    private OnCenterItemClickListener mOnCenterItemClickListener;

    private TextView mTitleView;
    private TextView mMsgView;
    private TextView mCancel;
    private View mLine;

    public UpdataDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updata_dialog);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 设置dialog宽度为屏幕的80%
        dialogWindow.setAttributes(lp);
        init();
    }

    private void init() {
        mTitleView = (TextView) findViewById(R.id.updata_title);
        mMsgView = (TextView) findViewById(R.id.updata_msg);
        mCancel = (TextView) findViewById(R.id.updata_cancel);
        mLine = findViewById(R.id.updata_line);
        TextView sure = (TextView) findViewById(R.id.updata_sure);
        showContent();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCenterItemClickListener.OnCenterItemClick();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, not cancel, so this closes the dialog even when setCancelable(false) is
                // in effect; in the forced case the button is hidden anyway.
                dismiss();
            }
        });
    }

    private void showContent() {
        // mTitleView serves as the marker that init has run; the other three views are found in
        // the same step.
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(mTitle);
        mMsgView.setText(mMsg);
        // 强制更新：不显示"以后再说"
        mCancel.setVisibility(mMust ? View.GONE : View.VISIBLE);
        mLine.setVisibility(mMust ? View.GONE : View.VISIBLE);
    }

    /**
     * 标题（显示在布局里，不用系统标题栏）
     */
    public void setTitle(String title) {
        mTitle = title;
        showContent();
    }

    /**
     * 是否强制更新：强制时返回键和点外部都不能关闭
     */
    public void setMust(boolean must) {
        mMust = must;
        // setCancelable(false) makes the back key unable to cancel the dialog; touching outside is
        // already disabled in onCreate.
        setCancelable(!must);
        showContent();
    }

    /**
     * 更新说明
     */
    public void setMsg(String msg) {
        mMsg = msg;
        showContent();
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener onCenterItemClickListener) {
        mOnCenterItemClickListener = onCenterItemClickListener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick();
    }
}
