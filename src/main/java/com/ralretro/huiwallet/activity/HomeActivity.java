/*
 * Hosts the app's main tabbed screen: five lazily created fragments share one container, and a
 * bottom bar picks which one is shown. On start it registers with StoManager and sends several
 * requests: device binding when logged in, public info when not cached, a version check and the
 * popup announcement. Every reply comes back through handleEvent, which caches public info and
 * customer-service contacts in MyApp and preferences, shows update and announcement dialogs, and
 * replaces the logged-in user data. Logged-in users who are not certified are shown a
 * certification prompt, and the team tab is gated on login and certification. Pressing back twice
 * within a second exits the app.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.Advertisement;
import com.ralretro.huiwallet.bean.CheckVersionBean;
import com.ralretro.huiwallet.bean.PublicInfo;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionField;
import com.ralretro.huiwallet.fragment.FunctionFragment;
import com.ralretro.huiwallet.fragment.MeFragment;
import com.ralretro.huiwallet.fragment.PromotionFragment;
import com.ralretro.huiwallet.fragment.ReceiptFragment;
import com.ralretro.huiwallet.fragment.TeamFragment;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.AdvertisementDialog;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.MyActivityManager;
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.ToastUtils;
import com.ralretro.huiwallet.util.UpdataDialog;

import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends BaseActivity implements MeFragment.OnClickFragmentListener, CtmListener {

    //用户首次点击返回时间
    private long mTochTime = 0;
    //两次按返回键的最大间隔
    private long mWaitTime = 1000;

    @BindView(R.id.main_framlayoutId)
    FrameLayout mainFramlayoutId;

    @BindColor(R.color.main_bottom_grey)
    int main_bottom_grey;
    @BindView(R.id.bottom_fir_img)
    ImageView bottomFirImg;
    @BindView(R.id.bottom_fir_txt)
    TextView bottomFirTxt;
    @BindView(R.id.bottom_fir)
    LinearLayout bottomFir;
    @BindView(R.id.bottom_two_img)
    ImageView bottomTwoImg;
    @BindView(R.id.bottom_two_txt)
    TextView bottomTwoTxt;
    @BindView(R.id.bottom_two)
    LinearLayout bottomTwo;
    @BindView(R.id.bottom_thir_img)
    ImageView bottomThirImg;
    @BindView(R.id.bottom_thir_txt)
    TextView bottomThirTxt;
    @BindView(R.id.bottom_thir)
    LinearLayout bottomThir;
    @BindView(R.id.bottom_four_img)
    ImageView bottomFourImg;
    @BindView(R.id.bottom_four_txt)
    TextView bottomFourTxt;
    @BindView(R.id.bottom_four)
    LinearLayout bottomFour;
    @BindView(R.id.main_bottom_ll)
    LinearLayout mainBottomLl;


    /**
     * Tab fragments stay null until their tab is first selected: mTab1 function, mTab2 promotion,
     * mTab3 team, mTab4 me, mTab5 receipt.
     */
    private Fragment mTab1;
    private Fragment mTab2;
    private Fragment mTab3;
    private Fragment mTab4;
    private Fragment mTab5;
    @BindView(R.id.bottom_receipt_txt)
    TextView bottomReceiptTxt;
    @BindView(R.id.bottom_receipt)
    LinearLayout bottomReceipt;
    private StoManager mManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setStatusBar();
        // Clearing the bar and then colouring the receipt text gives the same highlight that the
        // receipt click sets, matching selected(4) below.
        clearBottom();
        bottomReceiptTxt.setTextColor(getResources().getColor(R.color.main_blue));
        mManager = StoManager.getInstance(this);
        mManager.registerCallback(this, HomeActivity.class.getName());
        // The push registration id is bound to the user only when someone is logged in, using
        // their uid and token.
        if (MyApp.userData != null) {
            String registrationID = JPushInterface.getRegistrationID(this);
            Map<String, Object> map = new HashMap<>();
            map.put("uid", MyApp.userData.getUid());
            map.put("token", MyApp.userData.getToken());
            map.put("registrationId", registrationID);
            mManager.BindDeviceId("https://wallet.example/api/index/index", map, getClass().getName());
        }
        // The three requests are sent one after another, but their replies reach handleEvent in
        // whatever order they arrive.
        getPublic();
        upVersion();
        AddAdvertisement();
        selected(4);
        // A logged-in user whose auth state is not "1" gets the certification prompt on every
        // start of this screen; "sure" opens the ID card certification page.
        if (MyApp.userData!=null&&!MyApp.userData.getAuthState().equals("1")){
            final CertificationDialog dialog = new CertificationDialog(HomeActivity.this);
            dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                @Override
                public void sure() {
                    dialog.dismiss();
                    jumpToPage(AttestationPcardActivity.class);
                }

                @Override
                public void cencal() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 获取首页弹框公告与广告
     */
    private void AddAdvertisement() {
        // No parameters are sent; the reply is handled under "Advertisement".
        mManager.openAdvertisement("https://wallet.example/api/index/index",null,getClass().getName());
    }

    /**
     * 获取公共信息
     */
    private void getPublic() {
        // Public info is requested only while MyApp.sInfo is null, so once it is cached later
        // starts of this screen skip the request.
        if (MyApp.sInfo == null)
            mManager.getPublicInfo("https://wallet.example/api/index/index", null, getClass().getName());
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
       String method = response.getRequestMethod();
        if (method != null) {
            switch (method) {
                case "GetPublic":
                    // This case tests the resultCode argument, while the other cases test
                    // response.getCode().
                    if (resultCode == 200) {
                        String json = response.getResponseJson();
                        PublicInfo publicInfo = JSONObject.parseObject(json, PublicInfo.class);
                        MyApp.sInfo = publicInfo;
                        // The minimum and maximum withdrawal values are cached under the keys
                        // "min" and "man".
                        SPUtils.put(this, "min", publicInfo.getMinWithdraw());
                        SPUtils.put(this, "man", publicInfo.getMax_withdrawals());
                        // Contacts are matched by title (phone, QQ, WeChat) and written to
                        // preferences; if two entries share a title, the later one overwrites the
                        // earlier. The "phone" value here is what ForgetPwdActivity reads.
                        for (int i = 0; i < publicInfo.getCustomerser().size(); i++) {
                            if (publicInfo.getCustomerser().get(i).getService_title().equals("电话")) {
                                SPUtils.put(this, "phone", publicInfo.getCustomerser().get(i).getService_contact());
                                SPUtils.put(this, "time", publicInfo.getCustomerser().get(i).getService_time());
                            }else if (publicInfo.getCustomerser().get(i).getService_title().equals("QQ")){
                                SPUtils.put(this,"qq",publicInfo.getCustomerser().get(i).getService_contact());
                            }else if (publicInfo.getCustomerser().get(i).getService_title().equals("微信")){
                                SPUtils.put(this, "wechat", publicInfo.getCustomerser().get(i).getService_contact());
                            }
                        }
                    }
                    break;
                case "App_Version":
                    // Only code 100 opens the update prompt; any other code is ignored.
                    if (response.getCode() == 100) {
                        CheckVersionBean checkVersionBean = JSONObject.parseObject(response.getResponseJson(), CheckVersionBean.class);
                        boolean isMust = false;
                        // A force value of 1 makes the update mandatory; 0 or any other value
                        // leaves isMust false.
                        if (checkVersionBean.getVersion_force() == 1) {
                            isMust = true;
                        } else if (checkVersionBean.getVersion_force() == 0) {
                            isMust = false;
                        }
                        prompt(checkVersionBean.getLink(), isMust, checkVersionBean.getInfo());
                    }
                    break;
                case "Advertisement":
                    if (response.getCode() == 200){
                        String json = response.getResponseJson();
                        // An empty body shows nothing; otherwise the parsed announcement is passed
                        // to the dialog in a Bundle under "adver".
                        if (!DataValidation.isEmpty(json)){
                            final Advertisement advertisement =JSONObject.parseObject(json,Advertisement.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("adver",advertisement);
                            final AdvertisementDialog dialog = new AdvertisementDialog(mContext,mBundle);
                            dialog.setDialogListener(new AdvertisementDialog.DialogListener() {
                                @Override
                                public void dismiss() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void dotNever() {
                                    dialog.dismiss();
                                    // "Don't show again" stores this alert's id, which the check
                                    // below compares against on later starts.
                                    SPUtils.put(mContext, "isNever", advertisement.getAlert_id());
                                }

                                @Override
                                public void jumpWeb() {
                                    dialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", advertisement.getAlert_url());
                                    jumpToPage(CommonWvActivity.class, bundle);
                                }
                            });
                            // Example: after the user dismisses alert 7 with "never", 7 is stored,
                            // so alert 7 is hidden next time but alert 8 is shown; with nothing
                            // stored the default is 0.
                            int id = (int) SPUtils.get(mContext, "isNever", 0);
                            if (advertisement.getAlert_id()!=id)
                                dialog.show();
                        }
                    }
                    break;
                case "Login_get_info":
                    if (response.getCode() == 200) {
                        // A successful refresh replaces the shared MyApp.userData that the tab
                        // gating and the certification check read.
                        MyApp.userData = JSONObject.parseObject(response.getResponseJson(), UserData.class);
                    }
                    break;
            }
        }
    }



    /**
     * Reads uid and token from MyApp.userData; the reply is handled under "Login_get_info".
     */
    private void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        mManager.login_get_info("https://wallet.example/api/index/index", map, HomeActivity.class.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one request to refresh causes exactly one
        // user-info request on the next resume.
        if (MyApp.isHomeRefresh) {
            MyApp.isHomeRefresh = false;
            refresh();
        }
    }

    //初始化沉浸式
    public void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().init();
    }

    /**
     * Every existing tab is hidden first, then the chosen one is created and added on first use or
     * shown again, all in one committed transaction, so only one fragment is visible at a time and
     * each keeps its state between switches.
     */
    public void selected(int i) {
        //开启事务
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        //检测隐藏
        hideFragment(transaction);

        // Index mapping: 0 function, 1 promotion, 2 team, 3 me, 4 receipt; any other index only
        // hides everything.
        switch (i) {
            case 0:
                if (mTab1 == null) {
                    mTab1 = new FunctionFragment();
                    transaction.add(R.id.main_framlayoutId, mTab1);
                } else {
                    transaction.show(mTab1);
                }
                break;
            case 1:
                if(mTab2 == null) {
                    mTab2 = new PromotionFragment();
                    transaction.add(R.id.main_framlayoutId, mTab2);
                } else {
                    transaction.show(mTab2);
                }
                break;
            case 2:
                if(mTab3 == null) {
                    mTab3 = new TeamFragment();
                    transaction.add(R.id.main_framlayoutId, mTab3);
                } else {
                    transaction.show(mTab3);
                }
                break;
            case 3:
                if(mTab4 == null) {
                    mTab4 = new MeFragment();
                    transaction.add(R.id.main_framlayoutId, mTab4);
                } else {
                    transaction.show(mTab4);
                }
                break;
            case 4:
                if(mTab5 == null) {
                    mTab5 = new ReceiptFragment();
                    transaction.add(R.id.main_framlayoutId, mTab5);
                } else {
                    transaction.show(mTab5);
                }
        }
        transaction.commit();
    }

    //事务的隐藏
    private void hideFragment(FragmentTransaction transaction) {
        if (null != mTab1) {
            transaction.hide(mTab1);
        }
        if (null != mTab2) {
            transaction.hide(mTab2);
        }
        if (null != mTab3) {
            transaction.hide(mTab3);
        }
        if (null != mTab4) {
            transaction.hide(mTab4);
        }
        if (null != mTab5) {
            transaction.hide(mTab5);
        }
    }

    //底部tabLayout文字的改变，背景的改变
    private void clearBottom() {
        bottomFirImg.setImageResource(R.mipmap.tabbar_btn_fuction_normal);
        bottomTwoImg.setImageResource(R.mipmap.tabbar_btn_generalize_normal);
        bottomThirImg.setImageResource(R.mipmap.tabbar_btn_team_normal);
        bottomFourImg.setImageResource(R.mipmap.tabbar_btn_mine_normal);
        bottomFirTxt.setTextColor(main_bottom_grey);
        bottomTwoTxt.setTextColor(main_bottom_grey);
        bottomThirTxt.setTextColor(main_bottom_grey);
        bottomFourTxt.setTextColor(main_bottom_grey);
        bottomReceiptTxt.setTextColor(main_bottom_grey);
    }

    //双击返回退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        //如果返回键被点击
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - mTochTime) >= mWaitTime) {
                ToastUtils.showToast("请再按返回键退出应用！");
                mTochTime = currentTime;
            } else {
                // Exiting finishes this screen, asks the activity manager to exit the others, then
                // ends the process.
                finish();
                MyActivityManager.getInstance().exit();
                System.exit(0);
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before super.onDestroy so no reply reaches this activity while
        // it is being torn down.
        mManager.unregisterCallback(this);
        super.onDestroy();
        finish();
    }

    @OnClick({R.id.bottom_fir, R.id.bottom_two, R.id.bottom_thir, R.id.bottom_four,R.id.bottom_receipt})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.bottom_fir:
                clearBottom();
                bottomFirImg.setImageResource(R.mipmap.tabbar_btn_fuction_selected);
                bottomFirTxt.setTextColor(getResources().getColor(R.color.main_blue));
                selected(0);
                break;
            case R.id.bottom_two:
                clearBottom();
                bottomTwoImg.setImageResource(R.mipmap.tabbar_btn_generalize_selected);
                bottomTwoTxt.setTextColor(getResources().getColor(R.color.main_blue));
                selected(1);
                break;
            case R.id.bottom_thir:
                // Logged-out users are sent to login, uncertified users get the certification
                // prompt, and only users with auth state "1" switch to the team tab.
                if (MyApp.userData == null) {
                    jumpToPage(LoginActivity.class);
                } else if(MyApp.userData.getAuthState().equals("1")) {
                    clearBottom();
                    bottomThirImg.setImageResource(R.mipmap.tabbar_btn_team_selected);
                    bottomThirTxt.setTextColor(getResources().getColor(R.color.main_blue));
                    selected(2);
                }else {
                    final CertificationDialog dialog = new CertificationDialog(mContext);
                    dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            jumpToPage(AttestationPcardActivity.class);
                        }

                        @Override
                        public void cencal() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.bottom_four:
                clearBottom();
                bottomFourImg.setImageResource(R.mipmap.tabbar_btn_mine_selected);
                bottomFourTxt.setTextColor(getResources().getColor(R.color.main_blue));
                selected(3);
                break;

            case R.id.bottom_receipt:
                clearBottom();
                bottomReceiptTxt.setTextColor(getResources().getColor(R.color.main_blue));
                selected(4);
                break;
        }
    }

    /**
     * On Lollipop and later, lays the content out behind the status and navigation bars and makes
     * both bars transparent with plain window calls, instead of the ImmersionBar setup in
     * setStatusBar.
     */
    public void setStauts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    @Override
    public void onClick() {
        clearBottom();
        bottomThirImg.setImageResource(R.mipmap.tabbar_btn_team_selected);
        bottomThirTxt.setTextColor(getResources().getColor(R.color.main_blue));
        selected(2);
    }
    public void upVersion() {
        Map<String, Object> ma = new HashMap<>();
        // The current version code is sent as a string with the platform "android"; the reply is
        // handled under "App_Version".
        ma.put("version_code", FusionField.currentCode + "");
        ma.put("type", "android");
        mManager.checkVersion("https://wallet.example/api/index/index",ma,getClass().getName());
    }
    public void prompt(final String lodingUrl, final boolean isConstraint, String info) {
        final UpdataDialog dialog = new UpdataDialog(mContext);
        dialog.setTitle("新的升级版本");
        dialog.setMust(isConstraint);
        // Literal backslash-n pairs in the server text become real line breaks in the dialog
        // message.
        dialog.setMsg(info.replace("\\n", "\n"));
        dialog.setOnCenterItemClickListener(new UpdataDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick() {
                // For a mandatory update the dialog is not dismissed, so it stays up after the
                // download link opens.
                if (!isConstraint) {
                    dialog.dismiss();
                }
                // An empty link only closes an optional dialog; a non-empty one is opened with
                // ACTION_VIEW, usually in a browser.
                if (!DataValidation.isEmpty(lodingUrl)) {
                    Uri uri = Uri.parse(lodingUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }
}
