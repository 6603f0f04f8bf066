/*
 * Lets a user reset a forgotten password by phone number, SMS code and new password, with requests
 * sent through the shared StoManager and answered in handleEvent. The code button first asks
 * whether the phone is registered, and only the reply to that call leads on to requesting the SMS
 * code. The confirm button checks every field in order and then sends the reset request, and a
 * successful reply closes the screen. A "call support" link appears only when a support phone
 * number has been stored in preferences. The callback and the countdown are released in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.StopFastClickUtil;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity  implements CtmListener {

    @BindView(R.id.forgetPwd_backImg)
    ImageView forgetPwdBackImg;
    @BindView(R.id.forgetPwd_phoneEt)
    EditText forgetPwdPhoneEt;
    @BindView(R.id.forgetPwd_codeEt)
    EditText forgetPwdCodeEt;
    @BindView(R.id.forgetPwd_newPwdEt)
    EditText forgetPwdNewPwdEt;
    @BindView(R.id.forgetPwd_configTv)
    TextView forgetPwdConfigTv;
    @BindView(R.id.forgetPwd_codeTv)
    TextView forgetPwdCodeTv;
    @BindView(R.id.forgetPwd_call)
    TextView forgetPwdCall;
    private StoManager mStoManager;
    /**
     * Drives the countdown on the code button; it is started only after an SMS code request
     * succeeds and is cancelled in onDestroy.
     */
    private CountDownUtil countDownUtil;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mStoManager = StoManager.getInstance(this);
        // Registering under the class name matters because every request below passes the same
        // name, which is how the manager routes replies back to handleEvent.
        mStoManager.registerCallback(this,ForgetPwdActivity.class.getName());
        countDownUtil = new CountDownUtil(FusionCode.COUNT_DOWN_TIME, FusionCode.INTERVAL_TIME, forgetPwdCodeTv);
        // The "phone" preference is written by HomeActivity from the public info reply; only when
        // it is non-empty is the support link made visible and given the number.
        if (!SPUtils.get(this, "phone", "").equals("")) {
            forgetPwdCall.setVisibility(View.VISIBLE);
            forgetPwdCall.setText("如有疑问，请联系客服 " + SPUtils.get(this, "phone", ""));
        }
    }

    @OnClick({R.id.forgetPwd_backImg, R.id.forgetPwd_configTv, R.id.forgetPwd_codeTv,R.id.forgetPwd_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetPwd_backImg:
                finish();
                break;
            case R.id.forgetPwd_configTv:
                // Each tap is gated by the fast-click check, so a tap that fails it does nothing,
                // not even a validation toast.
                if (StopFastClickUtil.isClickable()){
                    // Checks run in a fixed order and stop at the first failure, each with its own
                    // toast: empty phone, invalid phone, empty code, empty password, then a
                    // password rejected by isNumberOrLetter.
                    if (StringUtil.isEmpty(forgetPwdPhoneEt.getText().toString())){
                        ToastUtils.showToast("请输入手机号");
                    }else if (!DataValidation.checkMobile(forgetPwdPhoneEt.getText().toString())){
                        ToastUtils.showToast("手机号码不正确");
                    }else if (StringUtil.isEmpty(forgetPwdCodeEt.getText().toString())){
                        ToastUtils.showToast("请输入验证码");
                    }else if (StringUtil.isEmpty(forgetPwdNewPwdEt.getText().toString())){
                        ToastUtils.showToast("请输入新密码");
                    }else if(!DataValidation.isNumberOrLetter(forgetPwdNewPwdEt.getText().toString())){
                        ToastUtils.showToast("密码只能输入6-16位数字或字母");
                    }else {
                        // The reply comes back to handleEvent as "ForgetPwd"; the keys phone,
                        // smsCode and new_pwd are the fields the request carries.
                        Map<String, Object> fmap = new HashMap<>();
                        fmap.put("phone", forgetPwdPhoneEt.getText().toString());
                        fmap.put("smsCode", forgetPwdCodeEt.getText().toString());
                        fmap.put("new_pwd", forgetPwdNewPwdEt.getText().toString());
                        mStoManager.ForgetPwd("https://wallet.example/api/index/index", fmap, ForgetPwdActivity.class.getName());
                    }
                }
                break;
            case R.id.forgetPwd_codeTv:
                if (StopFastClickUtil.isClickable()){
                    if (StringUtil.isEmpty(forgetPwdPhoneEt.getText().toString())){
                        ToastUtils.showToast("请输入手机号");
                    }else if (!DataValidation.checkMobile(forgetPwdPhoneEt.getText().toString())){
                        ToastUtils.showToast("手机号码不正确");
                    }else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", forgetPwdPhoneEt.getText().toString());
                        // The SMS code is not requested here; the registration check goes first
                        // and handleEvent sends the code request once it replies.
                        mStoManager.isRegister("https://wallet.example/api/index/index", map, ForgetPwdActivity.class.getName());
                    }
                }
                break;
            case R.id.forgetPwd_call:
                // The stored number is checked again, so the dialer only opens with a non-empty
                // number; ACTION_DIAL fills in the number without placing the call.
                if (!SPUtils.get(this, "phone", "").equals("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.get(this, "phone", ""));
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        // Replies are told apart by request method name, and a null name is ignored.
        String type = response.getRequestMethod();
        if (type != null) {
            switch (type) {
                case "IsRegister":                              //是否注册
                    // A 200 reply only shows its message and stops; any other code goes on to
                    // request the SMS code, using the phone field's text as it is when the reply
                    // arrives.
                    if (response.getCode() == 200) {
                        ToastUtils.showToast(response.getMsg());
                    }else{
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", forgetPwdPhoneEt.getText().toString());
                        mStoManager.getNoteCode("https://wallet.example/api/index/index", map, ForgetPwdActivity.class.getName());
                    }
                    break;
                case "Get_NoteCode":
                    if (response.getCode() == 200) {
                        // The countdown starts only on success, so after a failed request the code
                        // button stays usable and shows only the message.
                        countDownUtil.start();
                        ToastUtils.showToast(response.getMsg());
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                case "ForgetPwd":
                    // Only a 200 reply closes the screen; any other code leaves the form filled so
                    // the user can correct it.
                    if (response.getCode() == 200) {
                        ToastUtils.showToast(response.getMsg());
                        finish();
                    }else{
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling into a destroyed activity, and cancelling
        // the countdown stops it from updating the button's text afterwards.
        mStoManager.unregisterCallback(this);
        countDownUtil.cancel();
    }


}
