/*
 * Login screen that first fetches public settings, then checks the phone and password and sends a
 * login request. Both replies reach handleEvent and are told apart by the request method name. The
 * settings reply stores withdrawal limits and customer-service contacts in MyApp.sInfo and
 * SharedPreferences, and that stored phone number drives the dial button. A successful login
 * stores the user in MyApp.userData, saves the credentials and opens HomeActivity. Registration
 * with StoManager in initAllMembersView is matched by unregistration in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.PublicInfo;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements CtmListener {

    @BindView(R.id.login_titleTv)
    TextView loginTitleTv;
    @BindView(R.id.login_phoneEt)
    EditText loginPhoneEt;
    @BindView(R.id.login_pwdEt)
    EditText loginPwdEt;
    @BindView(R.id.login_forgetPwdTv)
    TextView loginForgetPwdTv;
    @BindView(R.id.login_loginTv)
    TextView loginLoginTv;
    @BindView(R.id.login_registerTv)
    TextView loginRegisterTv;

    @BindView(R.id.login_serviceTv)
    TextView loginServiceTv;

    /**
     * This is the shared manager from getInstance. Replies are delivered to callbacks registered
     * under this class name.
     */
    private StoManager mStoManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mStoManager = StoManager.getInstance(this);
        // The callback is registered before the request on the next line is sent, so that its
        // reply can reach handleEvent.
        mStoManager.registerCallback(this, LoginActivity.class.getName());
        // The reply comes back to handleEvent under the name "GetPublic". No parameters are sent
        // with it.
        mStoManager.getPublicInfo("https://wallet-service.example/api/index/index", null,getClass().getName());
    }

    @OnClick({R.id.login_registerTv, R.id.login_forgetPwdTv, R.id.login_loginTv, R.id.login_serviceTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_registerTv:
                jumpToPage(RegisterActivity.class);
                break;
            case R.id.login_forgetPwdTv:
                //跳到忘记密码
                jumpToPage(ForgetPwdActivity.class);
                break;
            case R.id.login_loginTv:
                //网路请求登录
                if (StringUtil.isEmpty(loginPhoneEt.getText().toString())) {
                    ToastUtils.showToast("请输入手机号");
                    break;
                }
                if (!DataValidation.checkMobile(loginPhoneEt.getText().toString())) {
                    ToastUtils.showToast("手机号码不正确");
                    break;
                }
                if (StringUtil.isEmpty(loginPwdEt.getText().toString())) {
                    ToastUtils.showToast("请输入密码");
                    break;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("phone", loginPhoneEt.getText().toString());
                map.put("pwd", loginPwdEt.getText().toString());
                // The reply arrives in handleEvent under the name "Login".
                mStoManager.login("https://wallet-service.example/api/index/index",map,LoginActivity.class.getName());
                break;
            case R.id.login_serviceTv:
                // The "phone" preference is written only by a successful GetPublic reply, so until
                // then this tap does nothing. ACTION_DIAL opens the dialer with the number filled
                // in but does not place the call.
                if (!SPUtils.get(this,"phone","").equals("")){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.get(this,"phone",""));
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // The result is first passed to the base class handler, in its no-show variant.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        // Replies that carry no request method name are ignored.
        if (type==null){
            return;
        }
        switch (type){
            case "Login":
                // Success is decided here by the resultCode argument.
                if (resultCode==200){
                    ToastUtils.showToast( "登录成功");
                    String responseJson = response.getResponseJson();
                    // The reply is parsed into a static UserData object. Other screens read uid
                    // and token from it, as MyProfitActivity does when it builds its requests.
                    MyApp.userData = JSONObject.parseObject(responseJson,UserData.class);
                    // The credentials are stored trimmed, while the login request sent the
                    // untrimmed field text.
                    SPUtils.put(this,"isSave",true);
                    SPUtils.put(this,"name",loginPhoneEt.getText().toString().trim());
                    SPUtils.put(this,"password",loginPwdEt.getText().toString().trim());
                    jumpToPage(HomeActivity.class);
                    // The activity finishes after opening the home screen, so going back does not
                    // return to login.
                    finish();
                }else {
                    ToastUtils.showToast(response.getMsg());
                }
            break;
            case "GetPublic":
                if (resultCode==200){
                    String json = response.getResponseJson();
                    PublicInfo info = JSONObject.parseObject(json, PublicInfo.class);
                    MyApp.sInfo=info;
                    SPUtils.put(LoginActivity.this,"min",info.getMinWithdraw());
                    SPUtils.put(LoginActivity.this,"man",info.getMax_withdrawals());
                    // Each contact's title is compared against three fixed titles, and entries
                    // with any other title are skipped. If two entries share a title, the later
                    // one overwrites the stored value. For example, a list with the phone title
                    // and then the QQ title stores phone, time and qq.
                    for (int i = 0; i < info.getCustomerser().size(); i++) {
                        if (info.getCustomerser().get(i).getService_title().equals("电话")){
                            SPUtils.put(this,"phone",info.getCustomerser().get(i).getService_contact());
                            SPUtils.put(this,"time",info.getCustomerser().get(i).getService_time());
                        }else if (info.getCustomerser().get(i).getService_title().equals("QQ")){
                            SPUtils.put(this,"qq",info.getCustomerser().get(i).getService_contact());
                        }else if (info.getCustomerser().get(i).getService_title().equals("微信")){
                            SPUtils.put(this,"wechat",info.getCustomerser().get(i).getService_contact());
                        }
                    }
                    // The service hint appears only after a successful fetch. If no phone entry
                    // matched, the label shows an empty number.
                    loginServiceTv.setVisibility(View.VISIBLE);
                    loginServiceTv.setText("如有疑问，请联系客服 "+SPUtils.get(this,"phone",""));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStoManager.unregisterCallback(this);
    }

    @Override
    public void onBackPressed() {
        // The launcher home screen is brought to the front first, and then the default back
        // handling finishes this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);

        super.onBackPressed();
    }
}
