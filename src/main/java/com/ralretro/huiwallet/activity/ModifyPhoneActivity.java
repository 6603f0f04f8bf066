/*
 * Changes the user's phone number through three chained requests: a check of the new number
 * (IsRegister), an SMS code request (Get_NoteCode) and the final submit (ModifyPhone). The number
 * that passed the get-code checks is kept in remember, and submit is refused if the field no
 * longer matches it. The countdown on the get-code button starts only after the code request
 * succeeds. A successful change opens LoginActivity and closes this screen.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.CountDownUtil;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhoneActivity extends BaseActivity implements CtmListener{

    @BindView(R.id.modify_phone)
    EditText mModifyPhone;
    @BindView(R.id.modify_getcode)
    TextView mModifyGetcode;
    @BindView(R.id.modify_code)
    EditText mModifyCode;
    /**
     * This is the current number, read from the "phone" extra. It is used only to reject a new
     * number that is the same.
     */
    private String phone;
    private CountDownUtil countDownUtil;
    private StoManager mManager;
    /**
     * remember stays null until a get-code tap passes validation. Until then, commit always fails
     * the match check, because equals(null) is false.
     */
    private String remember;

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("修改手机号");
        // getExtras() must be non-null here, so this screen has to be started with a "phone"
        // extra.
        phone = getIntent().getExtras().getString("phone");

        // The countdown is tied to the get-code view and runs with the timing constants from
        // FusionCode.
        countDownUtil = new CountDownUtil(FusionCode.COUNT_DOWN_TIME, FusionCode.INTERVAL_TIME, mModifyGetcode);

        mManager = StoManager.getInstance(this);
        mManager.registerCallback(this,getClass().getName());
    }

    @OnClick({R.id.modify_getcode, R.id.modify_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_getcode:
                // The checks run in order: not empty, valid format, different from the current
                // number. Each failure shows a toast and returns.
                if (DataValidation.isEmpty(mModifyPhone.getText().toString().trim())){
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (!DataValidation.checkMobile(mModifyPhone.getText().toString().trim())){
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if (mModifyPhone.getText().toString().trim().equals(phone)){
                    ToastUtils.showToast("输入的手机号与更改手机号一致");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The number is recorded before the IsRegister reply arrives, so it is kept even
                // if that check later fails.
                remember = mModifyPhone.getText().toString().trim();
                map.put("phone",mModifyPhone.getText().toString().trim());
                mManager.isRegister("https://wallet-service.example/api/index/index",map,getClass().getName());
                break;
            case R.id.modify_commit:
                if (DataValidation.isEmpty(mModifyCode.getText().toString().trim())){
                    ToastUtils.showToast("请填写验证码");
                    return;
                }
                // For example, if a code was requested for number A and the field now holds B,
                // submit is rejected here.
                if (!mModifyPhone.getText().toString().trim().equals(remember)){
                    ToastUtils.showToast("手机号码与获取验证码手机号不一致");
                    return;
                }
                Map<String, Object> mapCommit = new HashMap<>();
                mapCommit.put("newPhone",mModifyPhone.getText().toString().trim());
                mapCommit.put("smsCode",mModifyCode.getText().toString().trim());
                mManager.modifyPhone("https://wallet-service.example/api/index/index",mapCommit,getClass().getName());
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);

        String type = response.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type) {
            case "IsRegister":
                // This handler decides on response.getCode(), not on the resultCode argument.
                if (response.getCode() == 200) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", mModifyPhone.getText().toString().trim());
                    // The field is read again when the reply arrives, so the code request uses
                    // whatever number is in the field at that moment.
                    mManager.getNoteCode("https://wallet-service.example/api/index/index", map, getClass().getName());
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            case "Get_NoteCode":
                if (response.getCode() == 200) {
                    ToastUtils.showToast(response.getMsg());
                    // The countdown starts only after the code was sent successfully, so a failed
                    // request leaves the button as it was.
                    countDownUtil.start();
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            case "ModifyPhone":
                if (response.getCode() == 200) {
                    ToastUtils.showToast(response.getMsg());
                    jumpToPage(LoginActivity.class);
                    finish();
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mManager.unregisterCallback(this);
        // The countdown is cancelled so that it stops updating the button once the activity is
        // gone.
        countDownUtil.cancel();
    }

}
