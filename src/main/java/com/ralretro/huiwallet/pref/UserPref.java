/*
 * Keeps the user's local state in the private SharedPreferences file "sto_user_property": a
 * first-open flag, the saved logon phone and password, and the self-motion-login flag, each stored
 * through the BasePref put and get helpers.
 */
package com.ralretro.huiwallet.pref;

import android.content.Context;

/**
 * 本地保存用户信息
 */
public class UserPref extends BasePref {

    public UserPref() {
        // Uses the mContext field inherited from BasePref, so that field must already be set
        // before any UserPref is created.
        mSharedPref = mContext.getSharedPreferences("sto_user_property", Context.MODE_PRIVATE);
    }

    /*
      * 清空preference中的所有key
      */
    public void clear() {
        // commit() writes synchronously, so the keys are gone when this returns.
        mSharedPref.edit().clear().commit();
    }

    public void setFirstOpenFalse() {
        putBooleanKey("is_first_open", false);
    }

    public boolean getIsFirstOpen() {
        return getBooleanKeyDefaultTrue("is_first_open");
    }


    public void putLogonPwd(String logonPwd) {
        putStringKey("logon_user_pwd", logonPwd);
    }

    public String getLogonPwd() {
        // Gives an empty string, not null, when no password has been saved.
        return getDefaultStringKey("logon_user_pwd", "");
    }

    public void putLogonPhone(String logonPhone) {
        putStringKey("logon_user_phone", logonPhone);
    }

    public String getLogonPhone() {
        // Gives an empty string when no phone has been saved.
        return getDefaultStringKey("logon_user_phone", "");
    }

    public boolean getSelfMotionLogin() {
            return getBooleanKeyDefaultFalse("is_selfMotion_login");
    }

    public void setSelfMotionLoginT() {
            putBooleanKey("is_selfMotion_login", true);
    }

    public void setSelfMotionLoginF() {
        putBooleanKey("is_selfMotion_login", false);
    }


}
