/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding under one constant key,
 * carrying the ciphertext as Base64 without line breaks; decode reverses encode, and a value
 * encode never produced comes back as an empty string.
 */
package com.hx.layout.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据库密码列的加解密（AES，固定密钥：数据库在公共目录，各游戏、各版本共用）.
 */
public class CipherUtils {
    private static final byte[] KEY = "YLSuperSDK_HX_DB".getBytes(StandardCharsets.UTF_8);

    public static String encode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // UTF-8 is used on both sides, so any text round-trips; a cipher failure here is
            // rethrown unchecked instead of being returned.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 无法解密（不是本类写入的值）时返回空串.
     */
    public static String decode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e("decode: " + e.getMessage());
            return "";
        }
    }
}
