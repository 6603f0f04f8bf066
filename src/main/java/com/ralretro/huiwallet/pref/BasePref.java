/*
 * Base for preference wrappers: the static init stores the application context, and each subclass
 * must assign mSharedPref before any helper runs, since every helper dereferences it.
 */
package com.ralretro.huiwallet.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference 基类，子类在构造方法中打开各自的 SharedPreferences
 */
public abstract class BasePref {

    protected static Context mContext;              //application context，由 MyApp 设置
    protected SharedPreferences mSharedPref;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    protected void putBooleanKey(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a failed write is
        // not reported to the caller.
        mSharedPref.edit().putBoolean(key, value).apply();
    }

    protected boolean getBooleanKeyDefaultTrue(String key) {
        return mSharedPref.getBoolean(key, true);
    }

    protected boolean getBooleanKeyDefaultFalse(String key) {
        return mSharedPref.getBoolean(key, false);
    }

    protected void putStringKey(String key, String value) {
        mSharedPref.edit().putString(key, value).apply();
    }

    protected String getDefaultStringKey(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }
}
