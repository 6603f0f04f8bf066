/*
 * Shows a confirmation dialog 80% of the screen wide that ignores touches outside it. It lists
 * card details taken from a Bundle and passes the confirm and cancel taps to an
 * OnDialogClickListener. init fills the texts once from the keys creditCardNo, phone, expireDate,
 * cvv and deadline; a missing key yields null, which shows as empty text. Neither button dismisses
 * the dialog, so the listener must do it.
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

public class ConfirmDialog extends Dialog {
    private Context mContext;
    private Bundle mBundle;
    private OnDialogClickListener mOnDialogClickListener;

    public ConfirmDialog(Context context, Bundle bundle) {
        super(context, R.style.dialog_custom);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, on a 1080 px screen the width is (int)(1080 * 0.8) = 864 px; the cast
        // truncates any fraction.
        lp.width = (int) (d.widthPixels * 0.8); // 设置dialog宽度为屏幕的80%
        dialogWindow.setAttributes(lp);
        // Runs after setContentView so the findViewById lookups resolve in confirm_dialog.
        init();
    }

    private void init() {
        TextView cardNumber = (TextView) findViewById(R.id.confirm_card_number);
        TextView phoneNumber = (TextView) findViewById(R.id.confirm_phone_number);
        TextView validityDay = (TextView) findViewById(R.id.confirm_validity_day);
        TextView safetyCode = (TextView) findViewById(R.id.confirm_safety_code);
        TextView repaymentDay = (TextView) findViewById(R.id.confirm_repayment_day);
        TextView confirm = (TextView) findViewById(R.id.confirm_confirm);
        TextView cancel = (TextView) findViewById(R.id.confirm_cancel);

        cardNumber.setText(mBundle.getString("creditCardNo"));
        phoneNumber.setText(mBundle.getString("phone"));
        validityDay.setText(mBundle.getString("expireDate"));
        safetyCode.setText(mBundle.getString("cvv"));
        repaymentDay.setText(mBundle.getString("deadline"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnDialogClickListener must be called before either button is tapped, since
                // neither handler checks for null.
                mOnDialogClickListener.commitClick();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogClickListener.cancelClick();
            }
        });

    }

    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * Replacing the Bundle after the dialog has been created does not refresh the texts, because
     * init runs only from onCreate.
     */
    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public OnDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void commitClick();

        void cancelClick();
    }
}
