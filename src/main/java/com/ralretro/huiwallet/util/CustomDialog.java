/*
 * Explanation dialog whose content can be set at any time: each setter stores its value and calls
 * showContent, which copies the values into the views once they exist. Before onCreate the views
 * are null, so showContent returns early, and init applies the stored values after the layout is
 * inflated. The close button only forwards to the OnDialogClick listener, which must be set before
 * it is tapped; the dialog does not dismiss itself.
 */
package com.ralretro.huiwallet.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

/**
 * Explanation dialog: a picture, a title and a text, closed by its "我知道了" button. The setters
 * may be called before or after show().
 */
public class CustomDialog extends Dialog {
    private Context mContext;
    private int mResId;
    private String mTitle;
    private String mTxt;
    private OnDialogClick mOnDialogClick;

    private ImageView mImg;
    private TextView mTitleView;
    private TextView mTxtView;

    public CustomDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 设置dialog宽度为屏幕的80%
        dialogWindow.setAttributes(lp);
        init();
    }

    private void init() {
        mImg = (ImageView) findViewById(R.id.custom_img);
        mTitleView = (TextView) findViewById(R.id.custom_title);
        mTxtView = (TextView) findViewById(R.id.custom_txt);
        TextView close = (TextView) findViewById(R.id.custom_close);
        showContent();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogClick.onDialogClick();
            }
        });
    }

    /**
     * mImg serves as the marker that init has run; the title and text views are found in the same
     * step, so they are non-null too. A resource id of 0 hides the image with GONE so it takes no
     * space.
     */
    private void showContent() {
        if (mImg == null) {
            return;
        }
        if (mResId != 0) {
            mImg.setImageResource(mResId);
            mImg.setVisibility(View.VISIBLE);
        } else {
            mImg.setVisibility(View.GONE);
        }
        mTitleView.setText(mTitle);
        mTxtView.setText(mTxt);
    }

    /**
     * 图片资源
     */
    public void setResId(int resId) {
        mResId = resId;
        showContent();
    }

    /**
     * 标题（显示在布局里，不用系统标题栏）
     */
    public void setTitle(String title) {
        mTitle = title;
        showContent();
    }

    /**
     * 说明文字
     */
    public void setTxt(String txt) {
        mTxt = txt;
        showContent();
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        mOnDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onDialogClick();
    }
}
