/*
 * Settings screen. It shows the app version, the cache size, and the stored service time and
 * contact phone. It handles back, clearing the cache, dialing the contact number, opening the
 * about page in CommonWvActivity, and logging out. Logging out sends an unbind request with the
 * uid, the token and the push registration id. When handleEvent gets code 200 for "UnBind", it
 * clears the saved login data and MyApp.userData, closes screens and opens LoginActivity; any
 * other code shows the server message. The StoManager callback is registered at setup and removed
 * in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionField;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.CleanMessageUtil;
import com.ralretro.huiwallet.util.MyActivityManager;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

//设置

public class SettingActivity extends BaseActivity implements CtmListener {

    @BindView(R.id.setting_back)
    ImageView mSettingBack;
    @BindView(R.id.seting_cache)
    TextView mSetingCache;
    @BindView(R.id.seting_time)
    TextView mSetingTime;
    @BindView(R.id.setting_aboutUsLl)
    LinearLayout settingAboutUsLl;
    @BindView(R.id.setting_contactUsTv)
    TextView settingContactUsTv;
    @BindView(R.id.setting_versionTv)
    TextView settingVersionTv;
    private StoManager mManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        // Appending "" turns the value into a String, so setText never reads a number as a
        // resource id.
        settingVersionTv.setText(FusionField.currentVersion + "");
        mManager = StoManager.getInstance(this);
        mManager.registerCallback(this, getClass().getName());
        // If measuring the cache fails, the label keeps its layout text and the error is only
        // printed.
        try {
            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(SettingActivity.this);
            mSetingCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no time has been stored, "8:00-17:00" is shown.
        mSetingTime.setText(SPUtils.get(this, "time", "8:00-17:00")+"");
        // With no stored phone the label is blank.
        settingContactUsTv.setText(SPUtils.get(this, "phone", "")+"");
    }

    @OnClick({R.id.setting_back, R.id.out_login, R.id.seting_clean, R.id.setting_contactUsTv, R.id.setting_aboutUsLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.seting_clean:     //清理缓存
                // The cache is measured again after clearing, so the label shows what is left.
                CleanMessageUtil.clearAllCache(SettingActivity.this);
                try {
                    String totalCacheSize = CleanMessageUtil.getTotalCacheSize(SettingActivity.this);
                    mSetingCache.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast("清除成功");

                break;
            case R.id.setting_contactUsTv:     //联系我们

                //使用系统拨号
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // If no phone is stored, the dialer opens with an empty number ("tel:").
                Uri data = Uri.parse("tel:" + SPUtils.get(this, "phone", ""));
                intent.setData(data);
                startActivity(intent);

                break;
            case R.id.setting_aboutUsLl:     //关于我们
                Bundle bundle = new Bundle();
                bundle.putString("url","http://api.example/api/userurl/about_us");
                MyLogger.dLog().e("http://api.example/api/userurl/about_us");
                // CommonWvActivity receives the page address in the bundle under the key "url".
                jumpToPage(CommonWvActivity.class,bundle);
                break;
            case R.id.out_login:
                //解除绑定
                String registrationId = JPushInterface.getRegistrationID(this);//该极光推送的标识
                Map<String, Object> map = new HashMap<>();
                // MyApp.userData must be set here; it is only cleared after a successful unbind.
                map.put("uid", MyApp.userData.getUid());
                map.put("token", MyApp.userData.getToken());
                map.put("registrationId", registrationId);
                // The reply comes back through handleEvent as "UnBind".
                mManager.unbind("https://api.example/api/index/index", map, getClass().getName());
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, final CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        if (type != null) {
            switch (type) {
                case "UnBind":
                    if (response.getCode() == 200) {
                        //清除密码
                        SPUtils.remove(this, "isSave");
                        SPUtils.remove(this, "name");
                        SPUtils.remove(this, "password");
                        MyApp.userData = null;
                        // This screen and, through MyActivityManager, the tracked screens are
                        // closed before LoginActivity is started.
                        finish();
                        MyActivityManager.getInstance().exit();
                        jumpToPage(LoginActivity.class);
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching a destroyed activity.
        mManager.unregisterCallback(this);
    }

    /**
     * Sets a transparent, non-full-screen status bar with dark icons.
     */
    public void setStatusBar() {
        ImmersionBar.with(this)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
    }

    // 获取当前本地apk的版本
    public static int getVersionCode(Context mContext) {
        // Returns 0 if the package lookup fails.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
