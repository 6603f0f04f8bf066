/*
 * First step of sign-up: collects a phone number and an SMS code, then hands both to
 * RegisterFillActivity without sending a register request itself. The get-code view checks the
 * phone and asks StoManager whether it is registered, and handleEvent requests the SMS code on a
 * 200 reply, starting the countdown if that succeeds. A customer service phone stored in
 * preferences is shown and dialled on tap. The screen also listens on EventBus and closes when the
 * LOGIN_FINISH string arrives. The StoManager callback, the EventBus subscription and the
 * countdown are all released in onDestroy.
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
import com.ralretro.huiwallet.config.EventBusCode;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity implements CtmListener {
    @BindView(R.id.register_backImg)
    ImageView registerBackImg;
    @BindView(R.id.register_serviceTv)
    TextView registerServiceTv;
    @BindView(R.id.register_codeTv)
    TextView registerCodeTv;
    @BindView(R.id.register_configTv)
    TextView registerConfigTv;
    @BindView(R.id.register_codeEt)
    EditText registerCodeEt;
    @BindView(R.id.register_phoneEt)
    EditText registerPhoneEt;
    private StoManager mStoManager;
    private CountDownUtil countDownUtil;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mStoManager = StoManager.getInstance(this);
        mStoManager.registerCallback(this, RegisterActivity.class.getName());
        // EventBus throws if the same subscriber registers twice, so registration runs only when
        // needed.
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
        // The countdown runs on the get-code view after a code is sent.
        countDownUtil = new CountDownUtil(FusionCode.COUNT_DOWN_TIME, FusionCode.INTERVAL_TIME, registerCodeTv);
        // An empty stored value means no service number, and the service view keeps its layout
        // visibility.
        if (!SPUtils.get(this, "phone", "")
                .equals("")) {
            registerServiceTv.setVisibility(View.VISIBLE);
            registerServiceTv.setText("如有疑问，请联系客服 " + SPUtils.get(this, "phone", ""));
        }
    }

    @OnClick({R.id.register_backImg, R.id.register_codeTv, R.id.register_configTv, R.id.register_serviceTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_backImg:
                finish();
                break;
            case R.id.register_codeTv:  //获取验证码
                // Fast repeat taps are ignored without any message.
                if (StopFastClickUtil.isClickable()) {
                    if (StringUtil.isEmpty(registerPhoneEt.getText()
                            .toString())) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    }
                    if (!DataValidation.checkMobile(registerPhoneEt.getText()
                            .toString())) {
                        ToastUtils.showToast("手机号码不正确");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", registerPhoneEt.getText()
                            .toString());
                    // The SMS code is requested only from handleEvent, after this check returns
                    // 200.
                    mStoManager.isRegister("https://service.example/api/index/index", map, getClass().getName());
                }
                break;
            case R.id.register_configTv:   //注册
                // Only checks that the fields are filled in; the SMS code itself is not checked on
                // this screen.
                if (StopFastClickUtil.isClickable()) {
                    if (StringUtil.isEmpty(registerPhoneEt.getText()
                            .toString())) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    }
                    if (!DataValidation.checkMobile(registerPhoneEt.getText()
                            .toString())) {
                        ToastUtils.showToast("手机号码不正确");
                        return;
                    }
                    if (StringUtil.isEmpty(registerCodeEt.getText()
                            .toString())) {
                        ToastUtils.showToast("请输入验证码");
                        return;
                    }
                    // Phone and code are passed untrimmed, as typed, to the next screen.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("phone", registerPhoneEt.getText()
                            .toString());
                    mBundle.putString("code", registerCodeEt.getText()
                            .toString());
                    jumpToPage(RegisterFillActivity.class, mBundle);
                }
                break;
            case R.id.register_serviceTv: //客服
                // The stored number is read again on each tap; with none stored, the tap does
                // nothing.
                if (!SPUtils.get(this, "phone", "")
                        .equals("")) {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.get(this, "phone", ""));
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void handleEvent(int code, CtmResponse response) {
        // Passes the result to the BaseActivity handler first, then dispatches on the request
        // method name; a null name is ignored.
        analyzeAsyncResultCodeNoShow(code, response);
        String type = response.getRequestMethod();
        if (type != null) {
            switch (type) {
                case "IsRegister": //判断是否注册
                    // Branches on the response body's code; any other code shows the server
                    // message and sends no SMS.
                    if (response.getCode() == 200) {
                        //发送验证码
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", registerPhoneEt.getText()
                                .toString());
                        // The phone is read again when the reply arrives, so it may differ from
                        // the number that was checked.
                        mStoManager.getNoteCode("https://service.example/api/index/index", map, RegisterActivity.class.getName());
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                case "Get_NoteCode": //获取验证码
                    if (response.getCode() == 200) {
                        ToastUtils.showToast(response.getMsg());
                        // The countdown starts only after a successful send, so a failure leaves
                        // the get-code view usable.
                        countDownUtil.start();
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Other strings on the bus are ignored, so this screen closes only when the LOGIN_FINISH
        // code is posted.
        if (event.equals(EventBusCode.LOGIN_FINISH)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStoManager.unregisterCallback(this);
        // Registration is guarded in initAllMembersView, and this matching unregister removes the
        // subscription for this instance.
        EventBus.getDefault().unregister(this);
        countDownUtil.cancel();
    }
}
