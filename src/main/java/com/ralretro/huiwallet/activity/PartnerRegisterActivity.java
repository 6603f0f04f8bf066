/*
 * Lets the signed-in user open an account for another person by phone number. Tapping the get-code
 * view checks the phone and asks StoManager whether it is registered. Only when that reply returns
 * 200 does handleEvent request the SMS code, and a successful code reply starts the countdown on
 * that view. Tapping confirm checks the phone and code, then sends a register request with a
 * password taken from the phone and the current user's phone as the parent. All replies come back
 * through handleEvent, keyed by request method name, between the callback registration in
 * initAllMembersView and its removal in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.CountDownUtil;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.StopFastClickUtil;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加伙伴
 */
public class PartnerRegisterActivity extends BaseActivity implements CtmListener {

    @BindView(R.id.partner_register_back)
    ImageView partnerRegisterBack;
    @BindView(R.id.partner_register_phone)
    EditText partnerRegisterPhone;
    @BindView(R.id.partner_register_code)
    EditText partnerRegisterCode;
    @BindView(R.id.partner_register_getCode)
    TextView partnerRegisterGetCode;
    @BindView(R.id.partner_register_config)
    TextView partnerRegisterConfig;

    /**
     * Shared manager that sends the requests and delivers their replies to handleEvent.
     */
    private StoManager mStoManager;
    private CountDownUtil countDownUtil;

    @Override
    public int getContentViewId() {
        return R.layout.activity_partner_register;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mStoManager = StoManager.getInstance(this);
        // The class name is the tag that StoManager uses for this listener, and each request below
        // passes the same name.
        mStoManager.registerCallback(this, PartnerRegisterActivity.class.getName());
        // The countdown drives the get-code view, which is meant to stop new code requests until
        // it ends.
        countDownUtil = new CountDownUtil(FusionCode.COUNT_DOWN_TIME, FusionCode.INTERVAL_TIME, partnerRegisterGetCode);
    }

    @OnClick({R.id.partner_register_back, R.id.partner_register_getCode, R.id.partner_register_config})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.partner_register_back:
                finish();
                break;
            case R.id.partner_register_getCode:
                // Taps that come too soon after the previous one are ignored without any message.
                if (StopFastClickUtil.isClickable()) {
                    if (StringUtil.isEmpty(partnerRegisterPhone.getText().toString())) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    }
                    if (!DataValidation.checkMobile(partnerRegisterPhone.getText()
                            .toString())) {
                        ToastUtils.showToast("手机号码不正确");
                        return;
                    }
                    // The phone is sent untrimmed here, while the register request below trims it.
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", partnerRegisterPhone.getText()
                            .toString());
                    // This only checks registration; the SMS code is requested later, from
                    // handleEvent, once this reply returns 200.
                    mStoManager.isRegister("https://service.example/api/index/index", map, getClass().getName());
                }
                break;
            case R.id.partner_register_config:
                if (StopFastClickUtil.isClickable()) {
                    if (StringUtil.isEmpty(partnerRegisterPhone.getText().toString())) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    }
                    if (!DataValidation.checkMobile(partnerRegisterPhone.getText()
                            .toString())) {
                        ToastUtils.showToast("手机号码不正确");
                        return;
                    }
                    if (StringUtil.isEmpty(partnerRegisterCode.getText().toString())) {
                        ToastUtils.showToast("请输入验证码");
                        return;
                    }
                    //手机号第6位起作为初始密码
                    String pasword = partnerRegisterPhone.getText()
                            .toString()
                            .trim()
                            .substring(5);
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", partnerRegisterPhone.getText()
                            .toString()
                            .trim());
                    map.put("smsCode", partnerRegisterCode.getText()
                            .toString()
                            .trim());
                    map.put("pwd", pasword);
                    //自身账号
                    map.put("parent_phone", MyApp.userData.getPhone());
                    // Every request goes to the same endpoint; the StoManager method used selects
                    // the operation.
                    mStoManager.register("https://service.example/api/index/index", map, getClass().getName());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops replies that arrive after destruction from reaching this
        // screen's views.
        mStoManager.unregisterCallback(this);
        // Cancelling stops the countdown from updating a view that is gone.
        countDownUtil.cancel();
    }

    @Override
    public void handleEvent(int code, CtmResponse response) {
        // Passes the result to the BaseActivity handler first, then dispatches on the request
        // method name; a null name is ignored.
        analyzeAsyncResultCodeNoShow(code, response);
        String type = response.getRequestMethod();
        if (type != null) {
            switch (type) {
                //是否注册
                case "IsRegister":
                    // This branches on the code inside the response body, not on the code
                    // argument.
                    if (response.getCode() == 200) {
                        //获取验证码
                        Map<String, Object> map = new HashMap<>();
                        // The phone is read again when the reply arrives, so an edit made in
                        // between changes the number that gets the code.
                        map.put("phone", partnerRegisterPhone.getText()
                                .toString());
                        mStoManager.getNoteCode("https://service.example/api/index/index", map, getClass().getName());
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                //获取验证码
                case "Get_NoteCode":
                    // A failed code request shows nothing and does not start the countdown.
                    if (response.getCode() == 200) {
                        countDownUtil.start();
                        ToastUtils.showToast(response.getMsg());
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                //注册
                case "Register":
                    // A successful Register reply only shows a message and leaves the screen open
                    // for another partner.
                    if (response.getCode() == 200) {
                        ToastUtils.showToast("帮好友开通成功");
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                case "RegisterForOthers":
                    // Unlike Register, success here closes the screen.
                    if (response.getCode() == 200) {
                        ToastUtils.showToast(response.getMsg());
                        finish();
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
            }
        }
    }
}
