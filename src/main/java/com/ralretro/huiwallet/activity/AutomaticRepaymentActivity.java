/*
 * Screen for setting up automatic repayment. The next button shows a BottomDialog whose add-card
 * image opens a dialog for the repayment amount, the used credit, a bill date and a repayment
 * date. Dates come from a separate DatePicker alert. Shared fields link these dialogs: the picker
 * callback writes the chosen date into repay_start_time or repay_end_time and into mBillTime or
 * mRefundTime, and the confirm button checks those fields. Confirm only validates and dismisses,
 * and the entered values stay in the repay_* fields.
 */
package com.ralretro.huiwallet.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.util.BottomDialog;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.Calendar;

public class AutomaticRepaymentActivity extends BaseActivity {

    @BindView(R.id.automatic_choose_card)
    ImageView mChooseCard;
    @BindView(R.id.automatic_repayment_next)
    TextView mRepaymentAdd;
    /**
     * The most recent bottom sheet. Its cancel handler dismisses whatever this field refers to at
     * the time of the tap.
     */
    private BottomDialog mDialog;
    private Dialog fillBankDialog;
    /**
     * These point at the date labels of the most recently built fill-bank dialog, so the picker's
     * callback updates that dialog.
     */
    private TextView mBillTime;
    private TextView mRefundTime;

    /**
     * A single Calendar shared by every picker. It is reset to the current time before each use.
     */
    Calendar calendar = Calendar.getInstance();
    private String repay_start_time = null;
    private String repay_end_time = null;
    private String repay_pay_money = null;
    private String repay_have_money = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_automatic_repayment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.automatic_repayment_back, R.id.automatic_repayment_next, R.id.automatic_choose_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.automatic_repayment_back:
                finish();
                break;
            case R.id.automatic_repayment_next:
                // A new BottomDialog is built on every tap, and its callback looks up add_card and
                // cancel inside the view it is given.
                mDialog = new BottomDialog(this);
                mDialog.setCilck(new BottomDialog.onCilck() {
                    @Override
                    public void onClick(View view) {
                        ImageView img = (ImageView) view.findViewById(R.id.add_card);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initfillBankDialog(false);
                            }
                        });
                        TextView cancel = (TextView) view.findViewById(R.id.cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dimissDialog();
                            }
                        });
                    }
                });
                mDialog.showDialog(R.layout.content_view);
                break;
            case R.id.automatic_choose_card:

                break;
            default:
                break;
        }
    }

    private void initfillBankDialog(boolean isUp) {
        View viewFillBank = LayoutInflater.from(this).inflate(R.layout.dialog_fill_bank_message, null);
        // The dates are cleared for each new dialog, so confirm asks for both again. The amounts
        // are not cleared, but confirm overwrites them from the text fields.
        repay_start_time = null;
        repay_end_time = null;
        final EditText refundMoney = (EditText) viewFillBank.findViewById(R.id.dialog_fillBank_refundMoney);
        final EditText usedMoney = (EditText) viewFillBank.findViewById(R.id.dialog_fillBank_usedMoney);
        mBillTime = (TextView) viewFillBank.findViewById(R.id.dialog_fillBank_billTime);
        mBillTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" selects the bill date and "2" the repayment date; the picker's positive
                // button branches on these same strings.
                initDataPicker("1");
            }
        });
        mRefundTime = (TextView) viewFillBank.findViewById(R.id.dialog_fillBank_refundTime);
        mRefundTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataPicker("2");
            }
        });
        TextView commitPlan = (TextView) viewFillBank.findViewById(R.id.dialog_fillBank_config);
        commitPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repay_pay_money = refundMoney.getText().toString();
                // The text is not trimmed, so only a truly empty field is rejected. The checks run
                // in order, and the first missing value shows its toast and stops.
                if (repay_pay_money.isEmpty()) {
                    ToastUtils.showToast("请输入还款金额");
                    return;
                }
                repay_have_money = usedMoney.getText().toString();
                if (repay_have_money.isEmpty()) {
                    ToastUtils.showToast("请输入已用额度");
                    return;
                }
                if (repay_start_time == null) {
                    ToastUtils.showToast("请选择账单日");
                    return;
                }
                if (repay_end_time == null) {
                    ToastUtils.showToast("请选择还款日");
                    return;
                }
                // Nothing is sent here; the checked values only remain in the activity's repay_*
                // fields.
                fillBankDialog.dismiss();
            }
        });

        fillBankDialog = new Dialog(this, R.style.ShopbagDialogStyle);
        fillBankDialog.setContentView(viewFillBank);
        fillBankDialog.show();
    }

    private void initDataPicker(final String timeType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);
        // The picker always opens at today, not at a date chosen earlier.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // No change listener is given, and the date is read from the picker only when the positive
        // button is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

        builder.setView(view);
        builder.setTitle("设置日期信息");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months start at 0, hence the +1. Month and day are zero-padded to two
                // digits, so month index 0 with day 7 gives "-01-07" after the year.
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                if (timeType.equals("1")) {
                    repay_start_time = sb.toString();
                    mBillTime.setText(repay_start_time);
                } else if (timeType.equals("2")) {
                    repay_end_time = sb.toString();
                    mRefundTime.setText(repay_end_time);
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
}
