package com.ralretro.huiwallet.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：AES/CBC/PKCS5Padding，key 和 iv 为 16 位字符串（UTF-8），密文为 Base64 文本
 */
public class AesEncryptionUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 加密
     *
     * @param content 明文
     * @param key     16 位密钥
     * @param iv      16 位偏移量
     * @return Base64 密文（不换行）
     */
    public static String encrypt(String content, String key, String iv) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // 调用方只处理 JSONException，这里转成运行时异常
            throw new RuntimeException("AES encrypt failed", e);
        }
    }

    /**
     * 解密
     *
     * @param content Base64 密文
     * @param key     16 位密钥
     * @param iv      16 位偏移量
     * @return 明文
     */
    public static String decrypt(String content, String key, String iv) throws Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key, iv);
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(decrypted, UTF_8);
    }

    private static Cipher createCipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(UTF_8)));
        return cipher;
    }
}
