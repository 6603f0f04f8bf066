/*
 * Shows whether the signed-in user's WeChat and Alipay accounts are bound, and lets the user bind
 * or unbind either one. A tap on a row sets bindType. It then either starts a third-party
 * authorization or, after a confirmation dialog, asks StoManager to unbind. WeChat authorization
 * goes through ShareSDK, and its listener sends the returned openid in a bind request. Alipay
 * first fetches a sign from the server, runs AuthTask on a worker thread and hands the result back
 * through mHandler. Server replies reach handleEvent, which uses bindType to pick which bind state
 * in MyApp.userData to change, then redraws both rows with initData.
 */
package com.ralretro.huiwallet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.aplipay.AuthResult;
import com.ralretro.huiwallet.bean.PublicInfo;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.SweetalertHelp;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Describe:绑定账号
 */
public class BindAcountActivity extends BaseActivity implements CtmListener {


    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code that authV2's worker thread uses to post the Alipay authorization result to
     * mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @BindView(R.id.account_weiXinTv)
    TextView accountWeiXinTv;
    @BindView(R.id.account_weiXinRl)
    RelativeLayout accountWeiXinRl;
    @BindView(R.id.account_aliPayTv)
    TextView accountAliPayTv;
    @BindView(R.id.account_aliPayRl)
    RelativeLayout accountAliPayRl;
    /**
     * ShareSDK WeChat platform, fetched again on each tap of the unbound WeChat row.
     */
    private Platform wechat;

    private StoManager mStoManager;
    /**
     * Filled by the WeChat listener from the "openid" entry of the authorization result;
     * handleEvent stores it as the WeChat platform id once the server accepts the bind.
     */
    private String openid = null;
    /**
     * Alipay user id from a successful authorization; handleEvent stores it as the Alipay platform
     * id once the server accepts the bind.
     */
    private String userId = null;
    /**
     * Platform of the latest action: 1 for WeChat, 2 for Alipay, 0 before any tap. handleEvent
     * reads it to decide which bind state a bind or unbind reply updates.
     */
    private int bindType = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        MyLogger.wLog().e("authResult received");
                        // Kept so handleEvent can save it as the Alipay platform id after the
                        // server confirms the bind.
                        userId = authResult.getUserId();
                        Map<String, Object> params = new HashMap<>();
                        params.put("uid", MyApp.userData.getUid());
                        params.put("token", MyApp.userData.getToken());
                        params.put("thirdPartType", "Alipay");
                        // For Alipay the third-party token is the authorized user id, and no extra
                        // user info is sent.
                        params.put("thirdPartToken", authResult.getUserId());
                        params.put("thirdPartUserInfo", "");
                        // The reply comes back through the callback registered under this class
                        // name and is handled in handleEvent's bind branch.
                        mStoManager.bindAcount("https://api.example/api/index/index", params, BindAcountActivity.class.getName());
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast("授权失败");
                    }
                }
                break;

                default:
                    break;
            }
        }

    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_acount;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("绑定账号");
        mStoManager = StoManager.getInstance(this);
        mStoManager.registerCallback(this, BindAcountActivity.class.getName());
        initData();
    }

    /**
     * Returns at once when no user data is loaded. A row is made visible only if the server's
     * platform list in MyApp.sInfo has an entry named "微信" or "支付宝". The status text is then set
     * from the bind states: "0" gives grey unbound text, "1" gives blue bound text, and any other
     * value leaves the text as it was. handleEvent calls this again after each successful bind or
     * unbind.
     */
    private void initData() {
        if (MyApp.userData == null) {
            return;
        }
        if (MyApp.userData != null) {
            List<PublicInfo.PayPlatformsBean> payPlatforms = MyApp.sInfo.getPayPlatforms();
            // Checks every platform entry, so duplicate names just set the same visibility again.
            for (int i = 0; i < payPlatforms.size(); i++) {
                if (payPlatforms.get(i).getPayplatform_name().equals("微信")) {
                    accountWeiXinRl.setVisibility(View.VISIBLE);
                }
                if (payPlatforms.get(i).getPayplatform_name().equals("支付宝")) {
                    accountAliPayRl.setVisibility(View.VISIBLE);
                }
            }

        }
        if (MyApp.userData.getAlipayBindState().equals("0")) {
            accountAliPayTv.setText("未绑定");
            accountAliPayTv.setTextColor(getResources().getColor(R.color.font3));
        } else if (MyApp.userData.getAlipayBindState().equals("1")) {
            accountAliPayTv.setText("已绑定");
            accountAliPayTv.setTextColor(getResources().getColor(R.color.main_blue));
        }
        if (MyApp.userData.getWechatBindState().equals("0")) {
            accountWeiXinTv.setText("未绑定");
            accountWeiXinTv.setTextColor(getResources().getColor(R.color.font3));
        } else if (MyApp.userData.getWechatBindState().equals("1")) {
            accountWeiXinTv.setText("已绑定");
            accountWeiXinTv.setTextColor(getResources().getColor(R.color.main_blue));
        }
    }

    @OnClick({R.id.account_weiXinRl, R.id.account_aliPayRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_weiXinRl:
                bindType = 1;
                // A bind state of "0" starts a new WeChat authorization; any other value is
                // treated as bound and offers to unbind.
                if (MyApp.userData.getWechatBindState().equals("0")) {
                    wechat = ShareSDK.getPlatform(Wechat.NAME);
                    // Clears any WeChat authorization that ShareSDK still holds, so authorize
                    // starts a new one and reports a fresh openid.
                    if (wechat.isAuthValid()) {
                        wechat.removeAccount(true);
                    }
                    MyLogger.wLog().e("获取微信授权");
                    authorize(wechat);
                } else {
                    SweetalertHelp.showWarningAlert(this, "解绑微信",
                            "您确定解绑微信", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("uid", MyApp.userData.getUid());
                                    params.put("token", MyApp.userData.getToken());
                                    params.put("thirdPartType", "Weipay");
                                    // Also clears the local ShareSDK authorization, so a later
                                    // bind has to authorize again.
                                    if (ShareSDK.getPlatform(Wechat.NAME).isAuthValid()) {
                                        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
                                    }
                                    // The reply is handled in handleEvent's
                                    // "Member_ubbind_account" branch, which uses bindType 1 to
                                    // reset the WeChat state.
                                    mStoManager.removeAcount("https://api.example/api/index/index", params, BindAcountActivity.class.getName());
                                }
                            });
                }

                break;
            case R.id.account_aliPayRl:
                bindType = 2;
                // Binding Alipay takes two steps: this request fetches a sign, and handleEvent's
                // "Member_get_sign" branch passes that sign to authV2.
                if (MyApp.userData.getAlipayBindState().equals("0")) {
                    //获取授权信息
                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", MyApp.userData.getUid());
                    params.put("token", MyApp.userData.getToken());
                    mStoManager.getAlipaySign("https://api.example/api/index/index", params, BindAcountActivity.class.getName());
                } else {
                    SweetalertHelp.showWarningAlert(this, "解绑支付宝",
                            "您确定解绑支付宝", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("uid", MyApp.userData.getUid());
                                    params.put("token", MyApp.userData.getToken());
                                    params.put("thirdPartType", "Alipay");
                                    mStoManager.removeAcount("https://api.example/api/index/index", params, BindAcountActivity.class.getName());
                                }
                            });
                }
                break;
        }
    }

    /***
     * 微信登录授权
     */
    private void authorize(Platform plat) {
        //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
        if (plat != null) {
            // The listener is attached before showUser so that the authorization outcome is
            // delivered to it.
            plat.setPlatformActionListener(new PlatformActionListener() {
                public void onComplete(Platform platform, int action,
                                       HashMap<String, Object> res) {
                    // Logs every entry of the authorization result and keeps only the value stored
                    // under the "openid" key.
                    Iterator<Map.Entry<String, Object>> ite = res.entrySet().iterator();
                    while (ite.hasNext()) {
                        Map.Entry<String, Object> entry = ite.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        MyLogger.wLog().e("key=" + key + "value=" + value);
                        if (entry.getKey().toString().equals("openid")) {
                            openid = entry.getValue().toString();
                        }
                    }
                    // If the result has no openid and none was kept from an earlier attempt, no
                    // bind request is sent and no message is shown.
                    if (openid != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("uid", MyApp.userData.getUid());
                        params.put("token", MyApp.userData.getToken());
                        params.put("thirdPartType", "Weipay");
                        params.put("thirdPartToken", openid);
                        params.put("thirdPartUserInfo", "");
                        // Set again here because this callback may arrive after another row
                        // changed bindType.
                        bindType = 1;
                        mStoManager.bindAcount("https://api.example/api/index/index", params, BindAcountActivity.class.getName());
                    }

                }

                public void onError(Platform platform, int action, Throwable t) {
                    ToastUtils.showToast("微信授权获取失败");
                }

                public void onCancel(Platform platform, int action) {
                    ToastUtils.showToast("您已取消授权");

                }
            });
            plat.SSOSetting(true);
            // Requests the current user's info, which drives the WeChat authorization; success,
            // error or cancel comes back through the listener above.
            plat.showUser(null);
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        try {
            String type = response.getRequestMethod();
            // Replies without a method name are ignored.
            if (type != null) {
                switch (type) {
                    case "Member_bind_account":
                        // Success is judged by the code inside the response body, not by
                        // resultCode.
                        if (response.getCode() == 200) {
                            if (bindType == 1) {
                                MyApp.userData.setWechatBindState("1");
                                MyApp.userData.setWechatpayPlatformId(openid);
                            } else if (bindType == 2) {
                                MyApp.userData.setAlipayBindState("1");
                                MyApp.userData.setAlipayPlatformId(userId);
                            }
                            initData();
                            ToastUtils.showToast(response.getMsg());

                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                        break;
                    case "Member_ubbind_account":
                        if (response.getCode() == 200) {
                            if (bindType == 1) {
                                MyApp.userData.setWechatBindState("0");
                                MyApp.userData.setWechatpayPlatformId("");
                            } else if (bindType == 2) {
                                MyApp.userData.setAlipayBindState("0");
                                MyApp.userData.setAlipayPlatformId("");
                            }
                            initData();
                            ToastUtils.showToast(response.getMsg());
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                        break;
                    case "Member_get_sign":
                        if (response.getCode() == 200) {

                            // The sign is read from the "sign" field of the response JSON object
                            // and handed unchanged to the Alipay SDK.
                            String sign = JSONObject.parseObject(response.getResponseJson()).getString("sign");
                            authV2(sign);
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 支付宝获取授权
     */
    private void authV2(final String sign) {
        // AuthTask.authV2 blocks until the Alipay flow ends, so it runs on a new thread instead of
        // the main thread.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(BindAcountActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(sign, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                // Hands the result to the main-thread handler, which checks resultStatus and
                // result_code before sending the bind request.
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies that arrive after this screen is destroyed from reaching it.
        mStoManager.unregisterCallback(this);
    }
}
