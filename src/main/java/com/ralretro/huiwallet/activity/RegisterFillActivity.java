/*
 * Collects the login password and referrer phone for the last step of sign-up. The phone number
 * and SMS code come from the launching intent, and everything is submitted through the shared
 * StoManager. A click on the confirm view runs a chain of checks that each stop at the first
 * failure with a toast, and the register request is sent only when all of them pass. The reply
 * comes back through handleEvent: on code 200 it posts LOGIN_FINISH on the default EventBus and
 * closes, and onMessageEvent also closes the screen on that same value. A stored customer-service
 * number, if present, is shown and can be dialled.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.EventBusCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFillActivity extends BaseActivity implements CtmListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.fillRegister_pwdEt)
    EditText fillRegisterPwdEt;
    @BindView(R.id.fillRegister_pwdConfigEt)
    EditText fillRegisterPwdConfigEt;
    @BindView(R.id.fillRegister_recommendEt)
    EditText fillRegisterRecommendEt;
    @BindView(R.id.fillRegister_configTv)
    TextView fillRegisterConfigTv;
    @BindView(R.id.fillRegister_serverTv)
    TextView fillRegisterServerTv;
    @BindView(R.id.registerfill_check)
    CheckBox mRegisterfillCheck;
    /**
     * Both come from the launching intent extras and are sent unchanged as phone and smsCode;
     * either is null if its extra is missing.
     */
    private String phone;
    private String code;
    private StoManager mStoManager;
    /**
     * Mirrors the agreement checkbox through onCheckedChanged; it starts true, so submission is
     * allowed until the box is unchecked.
     */
    private boolean mIsCheck = true;


    @Override
    public int getContentViewId() {
        return R.layout.activity_fill_register;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The guard avoids EventBus throwing when this object is already registered; onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mStoManager = StoManager.getInstance(this);
        // Responses are routed by this class-name tag, the same tag that register() receives
        // below, so a reply reaches this screen's handleEvent.
        mStoManager.registerCallback(this, RegisterFillActivity.class.getName());
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        mRegisterfillCheck.setOnCheckedChangeListener(this);

        // SPUtils yields the empty-string default when no number is stored, and in that case the
        // service hint stays hidden.
        if (!SPUtils.get(RegisterFillActivity.this, "phone", "").equals("")) {
            fillRegisterServerTv.setVisibility(View.VISIBLE);
            fillRegisterServerTv.setText("如有疑问，请联系客服 " + SPUtils.get(RegisterFillActivity.this, "phone", ""));

        }
    }

    @OnClick({R.id.fillRegister_backImg, R.id.registerfill_protocol, R.id.fillRegister_configTv, R.id.fillRegister_serverTv})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.fillRegister_backImg:
                finish();
                break;
            case R.id.registerfill_protocol:
                bundle.putString("url", "http://wallet.example/api/userurl/web_user_register_protocol");
                jumpToPage(CommonWvActivity.class, bundle);
                break;
            case R.id.fillRegister_configTv:
                // The checks run in a fixed order and each one ends with break, so only the first
                // failing rule is reported and nothing is sent.
                String pwd = fillRegisterPwdEt.getText().toString();
                if (StringUtil.isEmpty(pwd)) {
                    ToastUtils.showToast("请设置登录密码");
                    break;
                }
                if (!DataValidation.isNumberOrLetter(pwd)) {
                    ToastUtils.showToast("密码只能输入6-16位数字或字母");
                    break;
                }
                String configPwd = fillRegisterPwdConfigEt.getText().toString();
                if (StringUtil.isEmpty(configPwd)) {
                    ToastUtils.showToast("请再次确认登录密码");
                    break;
                }
                if (!pwd.equals(configPwd)) {
                    ToastUtils.showToast("密码输入不一致");
                    break;
                }
                // The trimmed referrer number must pass checkPhone here; the later branch re-reads
                // the untrimmed text.
                String recommendPhone = fillRegisterRecommendEt.getText().toString().trim();
                if (!DataValidation.checkPhone(recommendPhone)) {
                    ToastUtils.showToast("请输入推荐人手机号");
                    break;
                }
                if (!mIsCheck) {
                    ToastUtils.showToast("请同意并接受用户《注册协议》");
                    break;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("phone", this.phone);
                map.put("smsCode", this.code);
                // configPwd equals pwd at this point, because the equality check above already
                // passed.
                map.put("pwd", configPwd);
                // An empty referrer is sent as an empty parent_phone; otherwise the untrimmed text
                // must also pass checkMobile and is sent exactly as typed.
                if (!StringUtil.isEmpty(fillRegisterRecommendEt.getText().toString())) {
                    if (!DataValidation.checkMobile(fillRegisterRecommendEt.getText().toString())) {
                        ToastUtils.showToast("推荐人手机号码不正确");
                        break;
                    }
                    map.put("parent_phone", fillRegisterRecommendEt.getText().toString());
                } else {
                    map.put("parent_phone", "");
                }
                // The class-name tag ties the reply to this activity, where handleEvent expects
                // the request method Register.
                mStoManager.register("https://wallet.example/api/index/index", map, RegisterFillActivity.class.getName());
                break;

            case R.id.fillRegister_serverTv:
                // The stored number is read again at click time; with none stored, no dialer is
                // opened.
                if (!SPUtils.get(RegisterFillActivity.this, "phone", "").equals("")) {
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is required.
                    intent.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.get(RegisterFillActivity.this, "phone", ""));
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // The base-class handling runs first; replies with no request method return early, and
        // other methods fall through unhandled.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type) {
            case "Register":
                // Success is judged by the response's own code, not by resultCode.
                if (response.getCode() == 200) {
                    ToastUtils.showToast("注册成功");
                    // Posting LOGIN_FINISH lets any screen subscribed to that String close as
                    // well; this screen also receives it through onMessageEvent.
                    EventBus.getDefault().post(EventBusCode.LOGIN_FINISH);
                    finish();
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Receives every String posted on the default bus, delivered on the main thread; only
        // LOGIN_FINISH closes the screen.
        if (event.equals(EventBusCode.LOGIN_FINISH)) {
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the StoManager callback and the bus registration taken in initAllMembersView.
        mStoManager.unregisterCallback(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mIsCheck = isChecked;
    }
}
