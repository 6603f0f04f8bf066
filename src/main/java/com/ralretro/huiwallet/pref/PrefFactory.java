/*
 * Maps a preference name to a new preference object; "sto_user_property" is the only accepted
 * name, and any other name, including null, throws IllegalArgumentException.
 */
package com.ralretro.huiwallet.pref;

/**
 * Preference工厂类
 *
 */
public class PrefFactory {

    /**
     * 根据名称获取对应的preference
     */
    public static BasePref get(String prefName) {

        if ("sto_user_property".equals(prefName)) {// 用户的状态信息
            return new UserPref();
        }

        throw new IllegalArgumentException("illegal argument, no such preference!");
    }

    /**
     * 直接获取UserPref
     *
     * @return UserPref
     */
    public static UserPref getUserPref() {
        // The cast cannot fail because get returns a UserPref for this name, and each call builds
        // a new instance.
        return (UserPref) get("sto_user_property");
    }
}
