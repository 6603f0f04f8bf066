/*
 * Lets the user withdraw part of their wallet balance to Alipay or WeChat, and binds the chosen
 * account first if it is not yet bound. initAllMembersView reads the balance from the launching
 * intent, registers with StoManager and fills the method spinner from MyApp.sInfo, and the spinner
 * listener keeps thirdPartType, mPayPlatformId and the icon in step. The next button checks the
 * amount and then does one of three things: it starts WeChat authorization, requests an Alipay
 * sign, or submits the withdrawal. Every server reply comes back through handleEvent, chosen by
 * request method name. Alipay authorization runs on a worker thread and posts its result to
 * mHandler, which then sends the bind request.
 */
package com.ralretro.huiwallet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.aplipay.AuthResult;
import com.ralretro.huiwallet.bean.PublicInfo;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.StopFastClickUtil;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BalanceWithdrawActivity extends BaseActivity implements CtmListener {

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Tag that authV2 puts on the Alipay authorization message; mHandler dispatches on it.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.withdraw_pay_icon)
    ImageView mWithdrawPayIcon;
    @BindView(R.id.withdraw_pay_method)
    MaterialSpinner mPayMethod;
    @BindView(R.id.balance_all)
    TextView mBalanceAll;
    //提现金额
    @BindView(R.id.balance_withdraw_num)
    EditText mBalanceWithdrawNum;
    @BindView(R.id.balance_min_withdraw)
    TextView mBalanceMinWithdraw;
    private Platform wechat;
    /**
     * Starts as "Alipay", matching the mPayPlatformId preset in initAllMembersView. Only the
     * spinner listener changes it. It decides which bind check runs and is sent as thirdPartType
     * in the withdrawal request.
     */
    private String thirdPartType = "Alipay";
    /**
     * Platform id string from getPayPlatformId; it is the empty string when no platform carries
     * the selected name.
     */
    private String mPayPlatformId;
    private StoManager mStoManager;
    /**
     * Balance text from the caller's intent. It is displayed, copied into the amount field by the
     * set button, and parsed as a double for the balance check.
     */
    private String balanceMoney;
    /**
     * Stays null until WeChat authorization returns an "openid" entry. handleEvent reads it again
     * to store as the WeChat platform id after a successful bind.
     */
    private String openid = null;
    /**
     * Spinner labels, in the same order as MyApp.sInfo's pay platforms.
     */
    private String[] item;
    /**
     * Alipay user id from the authorization result; saved to user data when the bind reply
     * succeeds.
     */
    private String userId = null;
    /**
     * Holds 0 before any bind, 1 for WeChat and 2 for Alipay. It is set just before each bind
     * request, because both kinds share the "Member_bind_account" reply and handleEvent needs to
     * know which bind state to update.
     */
    private int bindType = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_balance_withdraw;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle("余额提现");
        setBarDark(this);
        //最低提现
        mBalanceMinWithdraw.setText(SPUtils.get(this, "min", "1") + "");
        // Presets Alipay's id, so a withdrawal made without touching the spinner matches the
        // default thirdPartType.
        mPayPlatformId = getPayPlatformId("支付宝");
        mStoManager = StoManager.getInstance(this);
        // Registers under this class name. Every StoManager request here passes the same name, so
        // replies are routed back to handleEvent until onDestroy unregisters.
        mStoManager.registerCallback(this, BalanceWithdrawActivity.class.getName());
        // Requires a "balanceMoney" string extra from the caller.
        balanceMoney = getIntent().getExtras().getString("balanceMoney");
        mBalanceAll.setText(balanceMoney);
        setPayType();

    }

    /**
     * 设置支付方式
     */
    private void setPayType() {
        //设置支付方式，默认支付宝
        if (MyApp.sInfo != null) {
            List<PublicInfo.PayPlatformsBean> payPlatforms = MyApp.sInfo.getPayPlatforms();
            item = new String[payPlatforms.size()];
            for (int i = 0; i < payPlatforms.size(); i++) {
                item[i] = payPlatforms.get(i).getPayplatform_name();
            }
        }
        // The spinner shows the labels in payPlatforms order.
        mPayMethod.setItems(item);
        //监听
        mPayMethod.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Matching is by display name. A label other than these two leaves the icon,
                // thirdPartType and mPayPlatformId unchanged.
                if (item.equals("微信")) {
                    mWithdrawPayIcon.setImageResource(R.mipmap.ic_uc_balance_weixin);
                    thirdPartType = "Weipay";
                    mPayPlatformId = getPayPlatformId("微信");
                } else if (item.equals("支付宝")) {
                    mWithdrawPayIcon.setImageResource(R.mipmap.ic_uc_balance_alipay);
                    thirdPartType = "Alipay";
                    mPayPlatformId = getPayPlatformId("支付宝");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops StoManager from delivering replies to this activity once it is destroyed.
        mStoManager.unregisterCallback(this);
    }

    /**
     * 点击设置
     *
     * @param view
     */
    @OnClick({R.id.balance_setnum, R.id.automatic_repayment_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //设置
            case R.id.balance_setnum:
                // The set button fills in the whole available balance as the amount.
                mBalanceWithdrawNum.setText(balanceMoney);
                break;
            //下一步
            case R.id.automatic_repayment_next:
                //防止快速点击
                if (StopFastClickUtil.isClickable()) {
                    String drawMoney = mBalanceWithdrawNum.getText().toString();
                    if (StringUtil.isEmpty(drawMoney)) {
                        ToastUtils.showToast("请输入提现金额");
                        return;
                    }
                    try {
                        // Parsed only to reject non-numeric input; the value is parsed again for
                        // each comparison below.
                        Double.parseDouble(drawMoney);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("请输入正确的提现金额");
                        return;
                    }
                    // Example: a balance of "50.00" and an input of "60" give 50 < 60, so the
                    // request is refused. An input equal to the balance passes.
                    if (Double.parseDouble(balanceMoney) < Double.parseDouble(drawMoney)) {
                        ToastUtils.showToast("可用余额不足！");
                        return;
                    }
                    // Example: with a minimum of "1", an input of "0.5" is refused, while "1"
                    // passes.
                    if (Double.parseDouble(drawMoney) <
                            (Double.parseDouble(MyApp.sInfo.getMin_money()))) {
                        ToastUtils.showToast("提现金额不得小于" + MyApp.sInfo.getMin_money() + "元");
                        return;
                    }
                    //微信授权
                    if (thirdPartType.equals("Weipay") && MyApp.userData.getWechatBindState().equals("0")) {
                        wechat = ShareSDK.getPlatform(Wechat.NAME);
                        //先移除掉之前的授权
                        if (wechat.isAuthValid()) {
                            // Clearing the old WeChat authorization makes showUser run a fresh
                            // authorization, so a new openid is returned.
                            wechat.removeAccount(true);
                        }
                        ToastUtils.showToast("正在获取微信授权");
                        authorize(wechat);
                        // No withdrawal is sent here. Once the bind succeeds, the user must press
                        // next again.
                        return;
                    } else if (thirdPartType.equals("Alipay") && MyApp.userData.getAlipayBindState().equals("0")) {
                        //支付宝授权
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", MyApp.userData.getUid());
                        map.put("token", MyApp.userData.getToken());
                        // The server's "Member_get_sign" reply carries the sign that handleEvent
                        // hands to authV2.
                        mStoManager.getAlipaySign("https://wallet.example/api/index/index",
                                map, BalanceWithdrawActivity.class.getName());
                        return;
                    } else {
                        MyLogger.wLog().e("提现接口");
                        //提现
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", MyApp.userData.getUid());
                        map.put("token", MyApp.userData.getToken());
                        map.put("thirdPartType", thirdPartType);
                        map.put("payPlatformId", mPayPlatformId);
                        // The amount is sent as the text the user typed, not as the parsed double.
                        map.put("money", drawMoney);
                        mStoManager.memberWithDraw("https://wallet.example/api/index/index",
                                map, BalanceWithdrawActivity.class.getName());
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * 微信授权
     * 通过集成微信sdk获取openId
     *
     * @param plat
     */
    private void authorize(Platform plat) {
        // A null platform does nothing and shows no message.
        if (plat != null) {
            plat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    //输出所有授权信息
                    Iterator ite = hashMap.entrySet().iterator();
                    while (ite.hasNext()) {
                        Map.Entry entry = (Map.Entry) ite.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        MyLogger.wLog().e("key=" + key + "value=" + value);
                        //成功
                        if (entry.getKey().toString().equals("openid")) {
                            openid = entry.getValue().toString();
                        }
                    }
                    //请求绑定
                    if (openid != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", MyApp.userData.getUid());
                        map.put("token", MyApp.userData.getToken());
                        map.put("thirdPartType", "Weipay");
                        map.put("thirdPartToken", openid);
                        map.put("thirdPartUserInfo", "");
                        bindType = 1;
                        mStoManager.bindAcount("https://wallet.example/api/index/index",
                                map, BalanceWithdrawActivity.class.getName());
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    //失败
                    ToastUtils.showToast("微信授权获取失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtils.showToast("您已取消授权");
                    //取消
                }
            });
            plat.SSOSetting(true);
            // Starts the WeChat request; results arrive through the listener set above.
            plat.showUser(null);
        }
    }


    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // BaseActivity's handler sees the raw result before it is dispatched by request method; a
        // null method name is ignored.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        if (type != null) {
            switch (type) {
                //提现
                case "MemberWithDraw":
                    if (response.getCode() == 200) {
                        ToastUtils.showToast(response.getMsg());
                        //更新余额
                        MyApp.userRefresh = true;
                        //返回余额页面刷新余额
                        Intent intent = new Intent();
                        String responseJson = response.getResponseJson();
                        // Drops the first and last characters of the reply. For example, a reply
                        // of "98.50" in quotes becomes 98.50, the new balance sent back to the
                        // caller and stored in user data.
                        intent.putExtra("balanceMoney", responseJson.substring(1, responseJson.length() - 1));
                        MyApp.userData.setWallet_amount(responseJson.substring(1, responseJson.length() - 1));
                        // The caller receives the new balance with FusionCode.RESULT_DATA.
                        setResult(FusionCode.RESULT_DATA, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                //获取支付宝加密sign
                case "Member_get_sign":
                    if (response.getCode() == 200) {
                        // The sign is the "sign" field of the reply's JSON object.
                        String sign = JSONObject.parseObject(response.getResponseJson()).getString("sign");
                        authV2(sign);
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                //绑定
                case "Member_bind_account":
                    if (response.getCode() == 200) {
                        // bindType says which account this reply belongs to; with 0, only the
                        // message is shown.
                        if (bindType == 1) {
                            MyApp.userData.setWechatBindState("1");
                            MyApp.userData.setWechatpayPlatformId(openid);
                        } else if (bindType == 2) {
                            MyApp.userData.setAlipayBindState("1");
                            MyApp.userData.setAlipayPlatformId(userId);
                        }
                        ToastUtils.showToast(response.getMsg());
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 支付宝授权
     *
     * @param sign
     */
    private void authV2(final String sign) {
        // authTask.authV2 blocks until the user finishes, so it runs on its own thread, and its
        // result map is posted to mHandler to continue on the thread that owns the handler.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(BalanceWithdrawActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(sign, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        //必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        authResult.getResult();
                        // Kept in the field so handleEvent can store it once the bind reply
                        // succeeds.
                        userId = authResult.getUserId();
                        //请求绑定支付宝
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", MyApp.userData.getUid());
                        map.put("token", MyApp.userData.getToken());
                        map.put("thirdPartType", "Alipay");
                        map.put("thirdPartToken", userId);
                        map.put("thirdPartUserInfo", "");
                        // Set before the request so the shared bind reply updates the Alipay
                        // state.
                        bindType = 2;
                        mStoManager.bindAcount("https://wallet.example/api/index/index",
                                map, BalanceWithdrawActivity.class.getName());
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast("授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 根据支付平台名称查找支付平台id
     *
     * @return
     */
    public String getPayPlatformId(String payType) {
        // Scans every platform, so the last one with a matching name wins. For example, an id of 3
        // becomes "3", and no match returns "".
        String payPlatformId = "";
        List<PublicInfo.PayPlatformsBean> payPlatforms = MyApp.sInfo.getPayPlatforms();
        for (int i = 0; i < payPlatforms.size(); i++) {
            if (payPlatforms.get(i).getPayplatform_name().equals(payType))
                payPlatformId = "" + payPlatforms.get(i).getPayplatform_id();
        }
        return payPlatformId;
    }

}
