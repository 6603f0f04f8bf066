/*
 * Collects the remaining credit-card details (security code, expiry, bill day, last repayment day
 * and an optional reminder day) for a card whose number, phone, bank name and SMS code come in the
 * launching intent. Tapping a day or expiry field opens a picker dialog that writes formatted text
 * back into the field. Confirm checks the fields in a fixed order, then opens a ConfirmDialog. On
 * commit it sends one request through StoManager. StoManager's reply comes back in handleEvent,
 * which was registered in initAllMembersView under this class's name.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.ConfirmDialog;
import com.ralretro.huiwallet.util.CustomDialog;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.DayDialog;
import com.ralretro.huiwallet.util.MonthDialog;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class AddCreditCardNextActivity extends BaseActivity implements CtmListener {


    /**
     * These four values come from the launching intent's extras and are sent unchanged in the
     * commit request; mBankNumber is also checked for emptiness before confirming.
     */
    private String mPhone;
    @BindView(R.id.add_credit_cvv)
    TextView mAddCreditCvv;
    @BindView(R.id.credit_bill_day)
    TextView mCreditBillDay;
    @BindView(R.id.add_credit_remind)
    Switch mAddCreditRemind;
    private String mBankName;
    private String mBankNumber;
    private String mSmsCode;
    /**
     * Holds the year position last chosen in the expiry picker (not the year itself);
     * getYearDialog reads it back so the picker reopens where it was left.
     */
    @BindView(R.id.recording_year)
    TextView mRecordingYear;
    /**
     * Holds the 0-based month position last chosen, read back by getYearDialog the same way as
     * mRecordingYear.
     */
    @BindView(R.id.recording_month)
    TextView mRecordingMonth;
    @BindView(R.id.card_remind_day)
    TextView mCardRemindDay;
    @BindView(R.id.card_last_repayment)
    TextView mCardLastRepayment;
    //有效期
    @BindView(R.id.card_validity_info)
    TextView mCardValidityInfo;
    //确定
    @BindView(R.id.add_credit_next)
    TextView mAddCreditNext;
    /**
     * Only the switch listener changes this; it decides whether a reminder day is required on
     * confirm and whether "1" or "0" is sent as isRemind.
     */
    private boolean mIsRemind = true;
    @BindView(R.id.card_remind)
    LinearLayout mCardRemind;
    private StoManager mManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_credit_card_next;
    }

    /**
     * Registers for async results before any request can be issued. The launching intent must
     * carry extras, because getExtras() is dereferenced without a check.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        mManager = StoManager.getInstance(this);
        // The class-name key here is the same one passed to addCredit, which links the request to
        // this handleEvent.
        mManager.registerCallback(this, AddCreditCardNextActivity.class.getName());
        //初始化数据
        Bundle extras = getIntent().getExtras();
        mPhone = extras.getString("phone");
        mBankName = extras.getString("bank_name");
        mBankNumber = extras.getString("creditCardNo");
        mSmsCode = extras.getString("smsCode");

        // Turning the switch off hides the reminder row and drops the reminder-day requirement,
        // but any day already chosen stays in mCardRemindDay.
        mAddCreditRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsRemind = true;
                    mCardRemind.setVisibility(View.VISIBLE);
                } else {
                    mIsRemind = false;
                    mCardRemind.setVisibility(View.GONE);
                }
            }
        });
    }

    //异步回调
    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // Responses without a request method are ignored.
        String method = response.getRequestMethod();
        if (method == null) {
            return;
        }
        // Only "AddCredit" is handled; other methods fall through with no effect.
        switch (method){
            case "AddCredit":
                // Every branch toasts the server message; code 317 also jumps to LoginActivity,
                // and no branch closes this screen.
                if (response.getCode() == 200) {
                    ToastUtils.showToast(response.getMsg());
                }else if (response.getCode() == 317) {
                    ToastUtils.showToast(response.getMsg());
                    jumpToPage(LoginActivity.class);
                }else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
        }
    }


    /**
     * One handler for all clickable views, dispatched on view id.
     */
    @OnClick({R.id.credit_back, R.id.code_description, R.id.card_validity_dialog, R.id.card_validity_info, R.id.credit_bill_day, R.id.card_last_repayment, R.id.card_remind, R.id.add_credit_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.credit_back:
                finish();
                break;

            case R.id.code_description:
                String txtInfo = getResources().getString(R.string.info);
                showDetailsInfo("安全码说明", R.mipmap.pic_uc_card_cvn,txtInfo);
                break;
            //有效期说明
            case R.id.card_validity_dialog:
                String txt =getResources().getString(R.string.validity);
                showDetailsInfo("有效期说明", R.mipmap.pic_uc_card_validity,txt);
                break;

            //有效期
            case R.id.card_validity_info:
                // Passes the visible expiry field plus the two position-holding views, so the
                // picker can restore and record its selection.
                getYearDialog(mCardValidityInfo,mRecordingYear,mRecordingMonth);
                break;


            //信用卡账单日
            case R.id.credit_bill_day:
                // The field's current text is passed so the day picker opens on the day already
                // chosen.
                String billDay = mCreditBillDay.getText().toString().trim();
                getDayDialog(billDay,mCreditBillDay,"选择账单日");
                break;

            //最后还款日
            case R.id.card_last_repayment:
                String lastRepaymentDay = mCardLastRepayment.getText().toString().trim();
                getDayDialog(lastRepaymentDay,mCardLastRepayment,"选择最后还款日");
                break;

            //提醒日期
            case R.id.card_remind:
                String remindDay = mCardRemindDay.getText().toString().trim();
                getDayDialog(remindDay,mCardRemindDay,"选择提醒日");
                break;

            //确定
            case R.id.add_credit_next:
                // Checks run in this order and stop at the first failure with a toast, so at most
                // one message is shown per tap and no dialog opens.
                if (DataValidation.isEmpty(mAddCreditCvv.getText().toString().trim())) {
                    ToastUtils.showToast("信用卡安全码不能为空");
                    return;
                }
                if (DataValidation.isEmpty(mCardValidityInfo.getText().toString().trim())) {
                    ToastUtils.showToast("信用卡有效期不能为空");
                    return;
                }
                if (DataValidation.isEmpty(mCardLastRepayment.getText().toString().trim())) {
                    ToastUtils.showToast("最后还款日不能为空");
                    return;
                }
                if (DataValidation.isEmpty(mCreditBillDay.getText().toString().trim())) {
                    ToastUtils.showToast("账单日不能为空");
                    return;
                }
                if (DataValidation.isEmpty(mBankNumber)) {
                    ToastUtils.showToast("银行卡号为空");
                    return;
                }
                // The reminder day is only required while the reminder switch is on.
                if (mIsRemind){
                    if (DataValidation.isEmpty(mCardRemindDay.getText().toString().trim())) {
                        ToastUtils.showToast("开启了提醒，但提醒日期为空");
                        return;
                    }
                }
                // Only card number, phone, security code, expiry and last repayment day go into
                // the bundle for ConfirmDialog; bill day and reminder settings are not in it but
                // are still sent on commit.
                Bundle bundle = new Bundle();
                bundle.putString("creditCardNo", mBankNumber);
                bundle.putString("phone", mPhone);
                bundle.putString("cvv", mAddCreditCvv.getText().toString().trim());
                bundle.putString("expireDate", mCardValidityInfo.getText().toString().trim());
                bundle.putString("deadline", mCardLastRepayment.getText().toString().trim());
                setConfirmDialog(bundle);
                break;
        }
    }

    //查看说明弹窗
    public void showDetailsInfo(String title,int ImgId,String txt) {
        // Builds an info dialog from an image resource, title and text; its only action dismisses
        // it.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setResId(ImgId);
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

    //自定义日期获取对话框  (传指定日期,显示区域,标题)
    public void getDayDialog(String day,final TextView view,String title) {
        // Converts the shown two-digit day back to a 0-based position, e.g. "05" gives 4. An empty
        // field opens at position 0. The text is expected to be digits only, as written by the
        // callback below.
        int position=0;
        if (!"".equals(day)){
            position = Integer.parseInt(day);
            position = position-1;
        }
        final DayDialog timeDialog = new DayDialog(this,position,title);
        timeDialog.setOnTimeDialogClick(new DayDialog.OnTimeDialogClick() {
            @Override
            public void onClick(boolean isScroll,int day) {
                // The dialog returns a 0-based position, scrolled or not: position 4 shows "05".
                DecimalFormat df = new DecimalFormat("00");
                String dayText = df.format(day+1);
                ToastUtils.showToast(dayText);
                view.setText(dayText);
                timeDialog.dismiss();
            }
        });
        timeDialog.show();
    }



    //自定义有效期选择弹窗  (显示区域 , 年区域 ,月区域 )
    public void getYearDialog(final TextView txt, final TextView recordYear, final TextView recordMonth) {
        // Positions default to 0 when nothing has been recorded yet, and are parsed from the
        // hidden record views.
        int yearPostion=0;
        int monthPostion=0;
        String yeartrim = recordYear.getText().toString().trim();
        String monthtrim = recordMonth.getText().toString().trim();
        if (!"".equals(yeartrim)){
            yearPostion = Integer.parseInt(yeartrim);
            MyLogger.dLog().e("读取的年的位置==="+yearPostion);
        }
        if (!"".equals(monthtrim)){
            monthPostion = Integer.parseInt(monthtrim);
            MyLogger.dLog().e("读取的月的位置==="+monthPostion);
        }
        // MonthDialog receives positions, not the year and month values themselves.
        final MonthDialog monthDialog = new MonthDialog(this, yearPostion, monthPostion);
        //实例接口中的方法
        monthDialog.setOnTimeDialogClick(new MonthDialog.OnTimeDialogClick() {
            @Override
            public void onClick(boolean isYearScroll, int year, int month, boolean isMonthScroll) {
                String yearRecord=null;
                String returnYear=null;
                // In both branches the record view ends up holding the position and returnYear
                // holds position + 1000, so position 45 stores "45" and returns "1045".
                if (isYearScroll){
                    //滚动了年 (返回的是位置,年份为位置加1000)
                    yearRecord = year+"";
                    returnYear = (year + 1000)+"";
                    MyLogger.dLog().e("年滚动返回年的位置===="+year+"====="+returnYear);
                    recordYear.setText(yearRecord);
                }else {
                    //没有滚动年 (返回的是年份,位置为年份减1000)
                    yearRecord = (year - 1000)+"";
                    returnYear = year+"";
                    MyLogger.dLog().e("返回年的位置===="+year+"====="+returnYear);
                    recordYear.setText(yearRecord);

                }
                int returnMonth;
                String monthRecord ;
                // A scrolled month is a 0-based position, so position 2 gives month 3. An
                // unscrolled month is the month itself, stored as its position (month - 1).
                if (isMonthScroll){
                    //滚动了月
                    returnMonth = month+1;
                    monthRecord = month +"";
                    MyLogger.dLog().e("月滚动返回月的位置===="+month+"====="+returnMonth);
                    recordMonth.setText(monthRecord);
                }else {
                    //没有滚动月
                    returnMonth = month;
                    MyLogger.dLog().e("返回月的位置===="+month+"====="+returnMonth);
                    // Storing month - 1 keeps the recorded value a 0-based position, matching the
                    // scrolled branch.
                    recordMonth.setText(""+(returnMonth - 1));
                }
                DecimalFormat df = new DecimalFormat("00");
                String monthAfter = df.format(returnMonth);
                // The expiry text is the last two characters of the year followed by the two-digit
                // month, e.g. year "1045" with month 3 gives "4503".
                String yearSubstring = returnYear.substring(returnYear.length() - 2);
                txt.setText(yearSubstring+monthAfter);
                monthDialog.dismiss();
            }
        });
        monthDialog.show();
    }

    //添加信息的自定义弹窗
    public void setConfirmDialog(Bundle bundle) {
        // The bundle only feeds the dialog; commitClick rebuilds its request from the fields and
        // views at the moment of commit.
        final ConfirmDialog dialog = new ConfirmDialog(this,bundle);
        dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void commitClick() {
                        // uid and token come from MyApp.userData, which must be populated before
                        // commit.
                        final Map<String, Object> map = new HashMap<>();
                        map.put("uid", MyApp.userData.getUid());
                        map.put("token", MyApp.userData.getToken());

                        map.put("creditCardNo", mBankNumber);
                        map.put("phone", mPhone);
                        map.put("bank_name", mBankName);
                        map.put("smsCode", mSmsCode);

                        map.put("cvv", mAddCreditCvv.getText().toString().trim());
                        map.put("expireDate",mCardValidityInfo.getText().toString().trim());
                        map.put("billDate", mCreditBillDay.getText().toString().trim());
                        map.put("deadline", mCardLastRepayment.getText().toString().trim());
                        //是否提醒
                        map.put("isRemind", mIsRemind ? "1" : "0");
                        //提醒的时间
                        map.put("remindDate", mCardRemindDay.getText().toString().trim());
                        // The dialog is dismissed as soon as the request is issued, not when the
                        // reply arrives; the outcome is shown later by handleEvent.
                        mManager.addCredit("https://api.example/api/index/index", map, AddCreditCardNextActivity.class.getName());
                        dialog.dismiss();
                    }

                    @Override
                    public void cancelClick() {
                        // Cancelling sends nothing and leaves all entered values in place.
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();
    }
}
