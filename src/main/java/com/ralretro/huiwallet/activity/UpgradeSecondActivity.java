/*
 * Confirms the chosen membership upgrade and pays for it through the Alipay SDK. Setup reads name,
 * money and id from the launching intent and shows them. Tapping the pay row sends a Member_level
 * request carrying the id. A successful reply's signedStr goes to PayTask.payV2 on a new thread,
 * and the result map returns to the main thread through the handler as message 2. A "9000" status
 * updates the shared user's level, posts UPGRADE_REFRESH so UpgradeActivity closes, and shows a
 * success dialog whose button finishes this screen.
 */
package com.ralretro.huiwallet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.aplipay.PayResult;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.EventBusCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.SweetalertHelp;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpgradeSecondActivity extends BaseActivity implements CtmListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.upgrade_second_title)
    TextView upgradeSecondTitle;
    @BindView(R.id.upgrade_second_money)
    TextView upgradeSecondMoney;
    @BindView(R.id.upgrade_second_ll)
    LinearLayout upgradeSecondLl;
    private StoManager mStoManager;
    /**
     * Intent extras kept as strings; id is sent as targetLevelId and, after a successful payment,
     * stored as the user's level id along with name.
     */
    private String money;
    private String name;
    private String id;

    @Override
    public int getContentViewId() {
        return R.layout.activity_upgrade_second;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mStoManager = StoManager.getInstance(this);
        mStoManager.registerCallback(this, UpgradeSecondActivity.class.getName());
        //获取数据
        money = getIntent().getStringExtra("money");
        MyLogger.dLog().e("升级会员钱" + money);
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        upgradeSecondTitle.setText(name);
        // For example, a money extra of "99" is shown as the text "需支付99元".
        upgradeSecondMoney.setText("需支付" + money + "元");
    }


    @OnClick({R.id.iv_back, R.id.upgrade_second_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.upgrade_second_ll:
                // Reads MyApp.userData directly, so a logged-in user is required.
                Map<String, Object> param = new HashMap<>();
                param.put("uid", MyApp.userData.getUid());
                param.put("token", MyApp.userData.getToken());
                param.put("targetLevelId", id);
                // The reply returns to handleEvent under the method name "Member_level".
                mStoManager.Member_level("https://wallet.example/api/index/index", param, UpgradeSecondActivity.class.getName());

                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse ctmResponse) {
        analyzeAsyncResultCodeNoShow(resultCode, ctmResponse);
        String type = ctmResponse.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type) {
            case "Member_level":
                // Success is judged by the body code; any other code only shows the server
                // message.
                if (ctmResponse.getCode() == 200) {
                    // 支付宝支付需在子线程中调用
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the payment finishes and gets its signedStr by
                            // parsing the captured reply on this worker thread. Its true argument
                            // asks the SDK to show its own loading view.
                            PayTask alipay = new PayTask(UpgradeSecondActivity.this);
                            String signedStr = (JSONObject.parseObject(ctmResponse.getResponseJson())).getString("signedStr");
                            Map<String, String> result = alipay.payV2(signedStr, true);

                            Message msg = new Message();
                            // what = 2 matches the only handled case in handleMessage; other
                            // values are ignored there.
                            msg.what = 2;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();


                } else {
                    ToastUtils.showToast(ctmResponse.getMsg());
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 2:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only the status string "9000" counts as success. TextUtils.equals also copes
                    // with a null status, which then takes the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyApp.userData.setMemberLevelId(id);
                        MyApp.userData.setMemberLevelName(name);
                        // userData is updated before the post, so any subscriber that reacts sees
                        // the new level; userRefresh marks the user data for reloading.
                        EventBus.getDefault().post(EventBusCode.UPGRADE_REFRESH);
                        MyApp.userRefresh = true;

                        SweetalertHelp.showSuccessAlert(UpgradeSecondActivity.this, "支付成功",
                                "恭喜您成功开通" + name,
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();

                                        // The screen closes only after the user dismisses the
                                        // success dialog.
                                        finish();
                                    }
                                });
                    } else {
                        Toast.makeText(UpgradeSecondActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops StoManager from delivering further replies to this destroyed activity.
        mStoManager.unregisterCallback(this);
    }
}
