package com.ralretro.huiwallet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The AES envelope: requests are encrypted with the key pair of StoManager.bulidParams, the
 * "data" of replies is decrypted with the key pair of CtmXUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class AesEncryptionUtilTest {

    private static final String REQUEST_KEY = "AES_KEY_16_BYTES";
    private static final String REQUEST_IV = "AES_IV_16_BYTES_";
    private static final String RESPONSE_KEY = "AES_KEY_16_CHARS";
    private static final String RESPONSE_IV = "AES_IV__16_CHARS";

    private static final String REQUEST_JSON =
            "{\"action\":\"Login\",\"method\":\"alert\",\"version\":\"1.0\",\"param\":{\"name\":\"张三\"}}";

    @Test
    public void requestRoundTripsAndIsOneLineOfStandardBase64() throws Exception {
        String cipher = AesEncryptionUtil.encrypt(REQUEST_JSON, REQUEST_KEY, REQUEST_IV);

        assertFalse(cipher.contains("\n"));
        // What a server on a plain JVM reads: AES/CBC/PKCS5Padding over java.util.Base64
        assertEquals(REQUEST_JSON, jdk(Cipher.DECRYPT_MODE, cipher, REQUEST_KEY, REQUEST_IV));
        assertEquals(REQUEST_JSON, AesEncryptionUtil.decrypt(cipher, REQUEST_KEY, REQUEST_IV));
    }

    @Test
    public void responseDataFromServerDecrypts() throws Exception {
        String data = "{\"uid\":\"1\",\"token\":\"t\",\"name\":\"李四\"}";
        String cipher = jdk(Cipher.ENCRYPT_MODE, data, RESPONSE_KEY, RESPONSE_IV);

        assertEquals(data, AesEncryptionUtil.decrypt(cipher, RESPONSE_KEY, RESPONSE_IV));
    }

    @Test
    public void decryptWithTheWrongKeyFails() {
        String cipher = AesEncryptionUtil.encrypt(REQUEST_JSON, REQUEST_KEY, REQUEST_IV);
        try {
            // the reply key pair cannot read a request
            assertNotEquals(REQUEST_JSON, AesEncryptionUtil.decrypt(cipher, RESPONSE_KEY, RESPONSE_IV));
        } catch (Exception expected) {
            // bad padding: CtmXUtil then hands on a failure (500)
        }
    }

    /** The same cipher done with the JDK alone, as the server side would. */
    private static String jdk(int mode, String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
