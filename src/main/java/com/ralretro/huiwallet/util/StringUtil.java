/*
 * Null-safe string helpers; unlike DataValidation.isEmpty, isEmpty here treats a blank string such
 * as " " as non-empty.
 */
package com.ralretro.huiwallet.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 隐藏手机号中间四位：13800138000 -> 138****8000；不是 11 位时原样返回
     */
    public static String hintPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps characters 0-2 and 7-10 and replaces the four at positions 3-6.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
