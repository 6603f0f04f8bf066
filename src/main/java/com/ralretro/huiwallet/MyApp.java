/*
 * Sets up process-wide services when the app starts: the xUtils network layer, the toast helper
 * and the preference store each get the application context, then this package's version code and
 * name are read into FusionField. The static fields hold state that every screen can read or set:
 * the logged-in user, public settings, and two refresh flags one page raises for another.
 */
package com.ralretro.huiwallet;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralretro.huiwallet.bean.PublicInfo;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.config.FusionField;
import com.ralretro.huiwallet.pref.BasePref;
import com.ralretro.huiwallet.util.ToastUtils;

import org.xutils.x;

/**
 * 应用入口，保存全局用户数据
 */
public class MyApp extends Application {

    public static UserData userData;        //当前登录用户信息
    public static PublicInfo sInfo;         //公共配置信息
    public static boolean isHomeRefresh;    //首页需要刷新用户信息
    public static boolean userRefresh;      //"我的"页面需要刷新

    @Override
    public void onCreate() {
        // Application.onCreate runs before any activity is created, so the helpers set up below
        // are ready before the first screen uses them.
        super.onCreate();
        x.Ext.init(this);//xUtils 网络请求初始化
        ToastUtils.init(this);
        BasePref.init(this);

        // 当前版本号和版本名，检查更新和设置页使用
        try {
            // Flag 0 asks only for basic package data. A NameNotFoundException is only printed,
            // and the FusionField version fields then keep whatever values they held before.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            FusionField.currentCode = info.versionCode;
            FusionField.currentVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
