/*
 * Shows one of four states for a list in a vertical, centred stack, built in code: a spinner, a
 * grey message and a blue retry text. Every child starts hidden. loadingData shows only the
 * spinner. netError, loadFailure and noData all go through showMessage, which shows the message
 * and the retry text and binds the retry tap to the caller's listener. Every state method also
 * makes the view itself visible, and nothing here hides it again.
 */
package com.ralretro.huiwallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

/**
 * 列表的加载中/网络异常/加载失败/暂无数据提示（代码构建，不依赖布局资源）。
 * 每个状态方法都会让本控件显示出来；提示下方的"点击重试"回调 operate()。
 */
public class ErrorHintView extends LinearLayout {
    private ProgressBar mProgressBar;
    private TextView mMessage;
    private TextView mRetry;

    public interface OperateListener {
        void operate();
    }

    public ErrorHintView(Context context) {
        this(context, null);
    }

    public ErrorHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (40 * density);
        setPadding(padding, padding, padding, padding);

        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextColor(context.getResources().getColor(R.color.font3));
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 重试按钮
        mRetry = new TextView(context);
        mRetry.setGravity(Gravity.CENTER);
        mRetry.setText("点击重试");
        mRetry.setTextColor(context.getResources().getColor(R.color.main_blue));
        mRetry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int retryPadding = (int) (10 * density);
        mRetry.setPadding(retryPadding, retryPadding, retryPadding, retryPadding);
        addView(mRetry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The children show nothing until a state method runs, and the view's own visibility is
        // left as the layout set it.
        mProgressBar.setVisibility(GONE);
        mMessage.setVisibility(GONE);
        mRetry.setVisibility(GONE);
    }

    /**
     * 隐藏转圈
     */
    public void hideLoading() {
        // Only the spinner is hidden; the message, the retry text and the view's own visibility
        // stay as they were.
        mProgressBar.setVisibility(GONE);
    }

    /**
     * 正在加载
     */
    public void loadingData() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mMessage.setVisibility(GONE);
        mRetry.setVisibility(GONE);
        // Drops the listener of an earlier error state, so the view no longer holds it.
        mRetry.setOnClickListener(null);
    }

    /**
     * 网络异常
     */
    public void netError(OperateListener listener) {
        showMessage("网络异常", listener);
    }

    /**
     * 加载失败
     */
    public void loadFailure(OperateListener listener) {
        showMessage("加载失败", listener);
    }

    /**
     * 暂无数据
     */
    public void noData(OperateListener listener) {
        showMessage("暂无数据", listener);
    }

    /**
     * The listener must not be null: the retry tap calls it without a check, so a null listener
     * fails only when the user taps.
     */
    private void showMessage(String message, final OperateListener listener) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mMessage.setText(message);
        mMessage.setVisibility(VISIBLE);
        mRetry.setVisibility(VISIBLE);
        // Each call replaces the previous click listener, so only the latest state's callback
        // runs.
        mRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.operate();
            }
        });
    }
}
