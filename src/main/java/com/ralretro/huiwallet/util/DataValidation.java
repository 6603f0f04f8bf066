/*
 * Static format checks for user input, each returning false on null rather than throwing. Mobile,
 * phone and password checks are pure regular-expression matches. The ID card check accepts the
 * 15-digit pattern as it stands and the 18-digit one only when its last character matches a
 * weighted checksum; the bank card check adds a Luhn sum after the length match.
 */
package com.ralretro.huiwallet.util;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、电话、身份证、银行卡、密码
 */
public class DataValidation {

    // 11 位手机号，1[3-9] 开头
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 固定电话：可选区号（0 开头 3-4 位，可带 -）+ 7-8 位号码
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?[2-9]\\d{6,7}$");
    // 15 位身份证：地区码 6 位 + yyMMdd + 顺序码 3 位
    private static final Pattern ID_15 = Pattern.compile(
            "^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    // 18 位身份证：地区码 6 位 + yyyyMMdd + 顺序码 3 位 + 校验码
    private static final Pattern ID_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    /**
     * Weight for each of the first 17 ID digits, position by position.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11: remainder 0 gives '1', 1 gives '0', 2 gives 'X', 3
     * gives '9'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";
    // 银行卡：12-19 位数字
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");
    // 密码：6-16 位数字或字母
    private static final Pattern NUMBER_OR_LETTER = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * null、"" 或只有空白为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 手机号或固定电话
     */
    public static boolean checkPhone(String phone) {
        return phone != null && (MOBILE.matcher(phone).matches() || LANDLINE.matcher(phone).matches());
    }

    /**
     * 身份证号：15 位，或 18 位且校验码正确
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (ID_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // ID_18 has already guaranteed that the first 17 characters are digits, so each char
            // minus '0' is 0 to 9.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // toUpperCase lets a lowercase 'x' match the 'X' check code.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 银行卡号：12-19 位数字，且通过 Luhn 校验
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !BANK_CARD.matcher(cardNo).matches()) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walks from the rightmost digit: that digit is not doubled and every second one after it
        // is, and a doubled value above 9 loses 9 (8 becomes 16, then 7).
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int digit = cardNo.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * 6-16 位数字或字母
     */
    public static boolean isNumberOrLetter(String str) {
        return str != null && NUMBER_OR_LETTER.matcher(str).matches();
    }
}
