/*
 * Collects a credit card's details and binds the card in three server steps, all sent through the
 * shared StoManager and answered in handleEvent, which picks the step by the response's request
 * method name. When the card number field loses focus, the bank name is looked up. The check-code
 * button sends the card data and asks for an SMS code, and a successful reply stores a bind id and
 * starts the resend countdown. Submit shows a confirmation dialog whose confirm button sends that
 * bind id with the typed SMS code, so the SMS step must succeed before the final submit. The
 * validity, bill day and repayment day fields are filled only through picker dialogs, and two
 * hidden text views remember the validity picker's positions between openings.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.BankNameBean;
import com.ralretro.huiwallet.bean.BindId;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.ConfirmDialog;
import com.ralretro.huiwallet.util.CountDownUtil;
import com.ralretro.huiwallet.util.CustomDialog;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.DayDialog;
import com.ralretro.huiwallet.util.KeyboardPatch;
import com.ralretro.huiwallet.util.MonthDialog;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.SoftHideKeyBoardUtil;
import com.ralretro.huiwallet.util.SpaceText;
import com.ralretro.huiwallet.util.StopFastClickUtil;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered with StoManager as a CtmListener under its class name, so each request tagged with
 * that same name has its reply delivered to handleEvent.
 */
public class AddCreditCardActivity extends BaseActivity implements CtmListener {

    @BindView(R.id.add_credit_name)
    EditText mAddCreditName;
    @BindView(R.id.add_credit_idcard)
    EditText mAddCreditIdcard;
    @BindView(R.id.add_credit_bankNumber)
    EditText mAddCreditBankNumber;
    @BindView(R.id.add_credit_bank)
    TextView mAddCreditBank;
    @BindView(R.id.card_validity_info)
    TextView mCardValidityInfo;
    @BindView(R.id.credit_bill_day)
    TextView mCreditBillDay;
    @BindView(R.id.card_last_repayment)
    TextView mCardLastRepayment;
    @BindView(R.id.add_credit_phone)
    EditText mAddCreditPhone;
    @BindView(R.id.add_credit_smscode)
    EditText mAddCreditSmscode;
    @BindView(R.id.add_credit_checkcode)
    TextView mCheckcode;
    @BindView(R.id.add_credit_cvv)
    EditText mAddCreditCvv;

    /**
     * Shared singleton manager that sends every request of this screen; it is registered on setup
     * and unregistered in onDestroy.
     */
    private StoManager mManager;
    private KeyboardPatch mPatch;
    /**
     * Bind id from a successful SMS-code reply; it stays null until that reply arrives and is read
     * only when the confirm dialog is accepted.
     */
    private String mBindId;
    /**
     * Drives the countdown shown on the check-code view; started only after a successful SMS-code
     * reply and cancelled in onDestroy.
     */
    private CountDownUtil countDownUtil;
    /**
     * Card number with spaces removed, refreshed from the input field at the start of every click
     * handled by onViewClicked.
     */
    private String mBankNo;
    /**
     * Holds the year position last picked in the validity dialog so the dialog can reopen there;
     * mRecordingMonth does the same for the month.
     */
    @BindView(R.id.recording_year)
    TextView mRecordingYear;
    @BindView(R.id.recording_month)
    TextView mRecordingMonth;


    @Override
    public int getContentViewId() {
        return R.layout.activity_add_credit_card;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // The countdown writes to mCheckcode, the same view that triggers the SMS request.
        countDownUtil = new CountDownUtil(FusionCode.COUNT_DOWN_TIME, FusionCode.INTERVAL_TIME, mCheckcode);
        mManager = StoManager.getInstance(mContext);
        // Must run before any request is sent, or replies tagged with this class name would find
        // no listener.
        mManager.registerCallback(this, AddCreditCardActivity.class.getName());
        // Name and ID number are prefilled only for a logged-in user; otherwise the user types
        // them.
        if (MyApp.userData != null) {
            mAddCreditName.setText(MyApp.userData.getName());
            mAddCreditIdcard.setText(MyApp.userData.getMembercard());
        }
        cardGetBank();
    }

    private void cardGetBank() {
        mAddCreditBankNumber.addTextChangedListener(new SpaceText(mAddCreditBankNumber));
        mAddCreditBankNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The SpaceText watcher inserts spaces for display, so they are stripped
                    // before the length check and the lookup.
                    String cardNo = mAddCreditBankNumber.getText().toString().trim().replace(" ", "");
                    // Numbers of 14 or more digits trigger a bank-name lookup; anything shorter
                    // clears any earlier bank name and shows an error toast.
                    if (cardNo.length() >= 14) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("cardNo", cardNo);
                        mManager.getBankNumber("https://wallet-api.example/api/index/index", map, AddCreditCardActivity.class.getName());
                    } else {
                        mAddCreditBank.setText("");
                        ToastUtils.showToast("请输入正确的卡号");
                    }
                }
            }
        });
    }

    @OnClick({R.id.credit_back, R.id.credit_commit, R.id.code_description, R.id.card_validity_dialog,
            R.id.card_validity_info, R.id.credit_bill_day, R.id.card_last_repayment, R.id.card_reserved_phone,
            R.id.add_credit_clear, R.id.add_credit_checkcode})
    public void onViewClicked(View view) {
        // Recomputed before the switch so the card checks below always see the field's current
        // text, even if focus never left it.
        mBankNo = mAddCreditBankNumber.getText().toString().trim().replace(" ", "");
        switch (view.getId()) {
            case R.id.credit_back:
                finish();
                break;
            case R.id.code_description:
                String txtInfo = getResources().getString(R.string.info);
                showDetailsInfo("安全码说明", R.mipmap.pic_uc_card_cvn, txtInfo);
                break;
            case R.id.card_validity_dialog:
                String txt = getResources().getString(R.string.validity);
                showDetailsInfo("有效期说明", R.mipmap.pic_uc_card_validity, txt);
                break;
            case R.id.card_validity_info:
                getYearDialog(mCardValidityInfo, mRecordingYear, mRecordingMonth);
                break;
            case R.id.credit_bill_day:
                String billDay = mCreditBillDay.getText().toString().trim();
                getDayDialog(billDay, mCreditBillDay, "选择账单日");
                break;
            case R.id.card_last_repayment:
                String lastRepaymentDay = mCardLastRepayment.getText().toString().trim();
                getDayDialog(lastRepaymentDay, mCardLastRepayment, "选择最后还款日");
                break;
            case R.id.card_reserved_phone:
                showDetailsInfo("预留手机号说明", R.mipmap.pic_uc_card_number, getResources().getString(R.string.phone));
                break;
            case R.id.add_credit_clear:
                mAddCreditSmscode.setText("");
                break;
            case R.id.add_credit_checkcode:
                // Throttles rapid taps so one burst of clicks sends at most one SMS request.
                if (StopFastClickUtil.isClickable()) {
                    // Checks run in a fixed order and each failure shows one toast and stops; only
                    // when all pass is the SMS request built.
                    if (StringUtil.isEmpty(mAddCreditPhone.getText().toString())) {
                        ToastUtils.showToast("请输入手机号");
                        break;
                    }
                    if (!DataValidation.checkMobile(mAddCreditPhone.getText().toString())) {
                        ToastUtils.showToast("手机号码不正确");
                        break;
                    }
                    if (DataValidation.isEmpty(mBankNo)) {
                        ToastUtils.showToast("银行卡号不能为空");
                        break;
                    }
                    if (!DataValidation.checkBankCard(mBankNo)) {
                        ToastUtils.showToast("银行卡号不正确");
                        break;
                    }
                    if (DataValidation.isEmpty(mAddCreditCvv.getText().toString().trim())) {
                        ToastUtils.showToast("信用卡安全码不能为空");
                        break;
                    }
                    if (DataValidation.isEmpty(mCardValidityInfo.getText().toString().trim())) {
                        ToastUtils.showToast("信用卡有效期不能为空");
                        break;
                    }
                    if (DataValidation.isEmpty(mCardLastRepayment.getText().toString().trim())) {
                        ToastUtils.showToast("最后还款日不能为空");
                        break;
                    }
                    if (DataValidation.isEmpty(mCreditBillDay.getText().toString().trim())) {
                        ToastUtils.showToast("账单日不能为空");
                        break;
                    }
                    // Login is checked after field validation, and a logged-out user is sent to
                    // LoginActivity instead of sending the request.
                    if (MyApp.userData == null) {
                        jumpToPage(LoginActivity.class);
                        break;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", MyApp.userData.getUid());
                    map.put("token", MyApp.userData.getToken());
                    map.put("creditCardNo", mBankNo);
                    map.put("phone", mAddCreditPhone.getText().toString());
                    map.put("bank_name", mAddCreditBank.getText().toString().trim());
                    map.put("cvv", mAddCreditCvv.getText().toString().trim());
                    map.put("expireDate", mCardValidityInfo.getText().toString().trim());
                    map.put("billDate", mCreditBillDay.getText().toString());
                    map.put("deadline", mCardLastRepayment.getText().toString().trim());
                    // The reply comes back in handleEvent as "AddCreditSms", which stores the bind
                    // id and starts the countdown.
                    mManager.getCheckCode("https://wallet-api.example/api/index/index", map, AddCreditCardActivity.class.getName());
                }
                break;
            // Submit repeats most of the SMS-step checks and also requires the name, a valid ID
            // number and an SMS code; nothing is sent here, only the confirmation dialog opens.
            case R.id.credit_commit:
                if (DataValidation.isEmpty(mAddCreditName.getText().toString().trim())) {
                    ToastUtils.showToast("名字不能为空");
                    break;
                }
                if (!DataValidation.checkIdCard(mAddCreditIdcard.getText().toString().trim())) {
                    ToastUtils.showToast("身份证不正确");
                    break;
                }
                if (DataValidation.isEmpty(mBankNo)) {
                    ToastUtils.showToast("银行卡号不能为空");
                    break;
                }
                // only the last digits of the card number are logged
                MyLogger.dLog().e("银行卡号为" + (mBankNo.length() > 4 ? mBankNo.substring(mBankNo.length() - 4) : ""));
                if (!DataValidation.checkBankCard(mBankNo)) {
                    ToastUtils.showToast("银行卡号不正确");
                    break;
                }
                if (!DataValidation.checkMobile(mAddCreditPhone.getText().toString().trim())) {
                    ToastUtils.showToast("预留手机号不正确");
                    break;
                }
                if (DataValidation.isEmpty(mAddCreditSmscode.getText().toString().trim())) {
                    ToastUtils.showToast("验证码不能为空");
                    break;
                }

                if (DataValidation.isEmpty(mAddCreditCvv.getText().toString().trim())) {
                    ToastUtils.showToast("信用卡安全码不能为空");
                    break;
                }
                if (DataValidation.isEmpty(mCardValidityInfo.getText().toString().trim())) {
                    ToastUtils.showToast("信用卡有效期不能为空");
                    break;
                }
                if (DataValidation.isEmpty(mCardLastRepayment.getText().toString().trim())) {
                    ToastUtils.showToast("最后还款日不能为空");
                    break;
                }
                if (DataValidation.isEmpty(mCreditBillDay.getText().toString().trim())) {
                    ToastUtils.showToast("账单日不能为空");
                    break;
                }

                //弹出确认对话框
                Bundle bundle = new Bundle();
                bundle.putString("creditCardNo", mBankNo);
                bundle.putString("phone", mAddCreditPhone.getText().toString().trim());
                bundle.putString("bank_name", mAddCreditBank.getText().toString().trim());
                bundle.putString("smsCode", mAddCreditSmscode.getText().toString().trim());
                bundle.putString("cvv", mAddCreditCvv.getText().toString().trim());
                bundle.putString("expireDate", mCardValidityInfo.getText().toString().trim());
                bundle.putString("deadline", mCardLastRepayment.getText().toString().trim());

                setConfirmDialog(bundle);
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // Runs first for every reply, before the method-specific handling below.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        // Replies without a request method name are ignored, and so are names not listed here.
        if (type != null) {
            switch (type) {
                case "getBankName":
                    if (response.getCode() == 200) {
                        // On code 200 the body is parsed as BankNameBean and its ident name fills
                        // the bank field; other codes show the server message.
                        BankNameBean bankNameBean = JSONObject.parseObject(response.getResponseJson(), BankNameBean.class);
                        mAddCreditBank.setText(bankNameBean.getIdent_name());
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                case "AddCreditSms":
                    if (response.getCode() == 200) {
                        ToastUtils.showToast(response.getMsg());
                        // The bind id saved here is what commitClick later sends with the SMS
                        // code.
                        BindId bindId = JSONObject.parseObject(response.getResponseJson(), BindId.class);
                        mBindId = bindId.getBindId();
                        countDownUtil.start();
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                case "AddCredit":
                    if (response.getCode() == 200) {
                        ToastUtils.showToast(response.getMsg());
                        // A successful bind closes the screen; a failure keeps it open with the
                        // entered data.
                        finish();
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Shows a dialog with an image, a title and text; its single button only dismisses it.
     */
    public void showDetailsInfo(String title, int imgId, String txt) {
        final CustomDialog dialog = new CustomDialog(AddCreditCardActivity.this);
        dialog.setResId(imgId);
        dialog.setTitle(title);
        dialog.setTxt(txt);
        dialog.setOnDialogClick(new CustomDialog.OnDialogClick() {
            @Override
            public void onDialogClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The day field stores a two-digit day and the picker takes a zero-based position, so text
     * "05" opens at position 4, and picking position 4 writes "05" back; an empty field opens at
     * position 0.
     */
    public void getDayDialog(String day, final TextView view, String title) {
        int position = 0;
        if (!"".equals(day)) {
            // Only numeric text is expected here because the field is written only by this
            // dialog's callback.
            position = Integer.parseInt(day) - 1;
        }
        final DayDialog timeDialog = new DayDialog(AddCreditCardActivity.this, position, title);
        timeDialog.setOnTimeDialogClick(new DayDialog.OnTimeDialogClick() {
            @Override
            public void onClick(boolean isScroll, int day) {
                MyLogger.dLog().e("返回的日期" + day);
                DecimalFormat df = new DecimalFormat("00");
                // Format "00" pads to two digits, so position 0 becomes "01" and position 30
                // becomes "31".
                String dayText = df.format(day + 1);
                view.setText(dayText);
                timeDialog.dismiss();
            }
        });
        timeDialog.show();
    }


    /**
     * Converts between the stored positions and the displayed validity text MMYY; the hidden year
     * and month views hold positions, not the shown values.
     */
    public void getYearDialog(final TextView txt, final TextView recordYear, final TextView recordMonth) {
        int yearPostion = 0;
        int monthPostion = 0;
        String yeartrim = recordYear.getText().toString().trim();
        String monthtrim = recordMonth.getText().toString().trim();
        if (!"".equals(yeartrim)) {
            yearPostion = Integer.parseInt(yeartrim);
            MyLogger.dLog().e("读取的年的位置===" + yearPostion);
        }
        if (!"".equals(monthtrim)) {
            monthPostion = Integer.parseInt(monthtrim);
            MyLogger.dLog().e("读取的月的位置===" + monthPostion);
        }
        // With both hidden views empty, both positions start at 0.
        final MonthDialog monthDialog = new MonthDialog(AddCreditCardActivity.this, yearPostion, monthPostion);
        monthDialog.setOnTimeDialogClick(new MonthDialog.OnTimeDialogClick() {
            @Override
            public void onClick(boolean isYearScroll, int year, int month, boolean isMonthScroll) {
                String yearNum;
                int monthNum;
                // After a year scroll, year is a position and the year is position plus 1000;
                // without a scroll it is the year itself and the stored position is year minus
                // 1000, so 2025 stores "1025" and position 1025 gives "2025" either way.
                if (isYearScroll) {
                    yearNum = year + 1000 + "";
                    MyLogger.dLog().e("年滚动返回年的位置====" + year + "=====" + yearNum);
                    recordYear.setText(year + "");
                } else {

                    String yearRecord = year - 1000 + "";
                    yearNum = year + "";
                    MyLogger.dLog().e("返回年的位置====" + year + "=====" + yearNum);
                    recordYear.setText(yearRecord);
                }

                // After a scroll the month is a zero-based index and needs +1 (index 2 gives month
                // 3). Without a scroll it is the month itself. recordMonth stores the position
                // (month - 1) either way.
                if (isMonthScroll) {
                    monthNum = month + 1;
                    MyLogger.dLog().e("月滚动返回月的位置====" + month + "=====" + monthNum);
                    recordMonth.setText(month + "");
                } else {
                    monthNum = month;
                    MyLogger.dLog().e("返回月的位置====" + month + "=====" + monthNum);
                    recordMonth.setText((monthNum - 1) + "");
                }
                // Month gets two digits and the year keeps its last two digits, so month 3 of year
                // 2025 shows "0325".
                DecimalFormat df = new DecimalFormat("00");
                String monthText = df.format(monthNum);
                // The year text must be at least two characters long or substring throws.
                String yearsub = yearNum.substring(yearNum.length() - 2);
                txt.setText(monthText + yearsub);
                monthDialog.dismiss();
            }
        });

        monthDialog.show();

    }

    /**
     * Shows the entered data in ConfirmDialog and sends the bind request only when the user
     * confirms.
     */
    public void setConfirmDialog(Bundle bundle) {
        final ConfirmDialog dialog = new ConfirmDialog(AddCreditCardActivity.this, bundle);
        dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void commitClick() {
                // The user may have been logged out since the SMS step, so login is checked again
                // before building the request.
                if (MyApp.userData == null) {
                    dialog.dismiss();
                    jumpToPage(LoginActivity.class);
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("uid", MyApp.userData.getUid());
                map.put("token", MyApp.userData.getToken());
                // Read from the field at confirm time; it is only set by a successful
                // "AddCreditSms" reply.
                map.put("bindId", mBindId);
                // The SMS code is read again from the field rather than from the bundle, so edits
                // made while the dialog is open are sent.
                map.put("smsCode", mAddCreditSmscode.getText().toString().trim());

                // The reply arrives in handleEvent as "AddCredit", which closes the screen on
                // success.
                mManager.addCredit("https://wallet-api.example/api/index/index", map,
                        AddCreditCardActivity.class.getName());
                // Dismissed right after sending, without waiting for the reply.
                dialog.dismiss();
            }

            @Override
            public void cancelClick() {
                // Cancelling sends nothing and keeps all entered data and the bind id.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared manager from delivering later replies to a destroyed
        // activity, and cancelling stops the countdown from updating a view that is gone.
        mManager.unregisterCallback(this);
        countDownUtil.cancel();

    }
}
