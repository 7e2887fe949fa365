/*
 * TimerTask that checks the app's signing certificate. run first installs CrashHandler as the
 * default uncaught exception handler, then hashes the signature with
 * StatisticsHelper.getSignatureMd5. It encrypts that text with AES/CBC/PKCS5Padding under the
 * fixed key and IV, Base64-encodes the result and compares it with the stored value. On a mismatch
 * it throws on the Timer thread so CrashHandler receives the exception; on a match it restores the
 * previous default handler.
 */
package com.hx.layout.base;

import android.content.Context;

import com.hx.layout.util.codec.Base64Encoder;
import com.rennotia.fixpatch.AntilazyLoad;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class VerifyTask extends TimerTask {

    final Context context;

    VerifyTask(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private boolean verifySignature(Context context) {
        // An exception while hashing or encrypting leaves check true, so run then restores the
        // previous handler.
        boolean check = true;
        try {
            String localHash = StatisticsHelper.getSignatureMd5(context);
            String expected = "v6tWW30Sd05XReZJnx7vOHcGzAriHaxyiXQ6LV9ACOTtoXQKvqdRWZsvkerutEjy";
            check = encryptToBase64(localHash).equals(expected);
        } catch (Exception e) {  }

        return check;
    }

    public final String key = "9645asd82321s12s";
    public final String iv = "w9874w447dssd8w7";

    private SecretKeySpec makeKeySpec(String key) {
        byte[] binput = key.getBytes();
        byte[] boutput = new byte[16];
        // Copies at most 16 bytes. A shorter key leaves the remaining bytes zero, and a longer one
        // is cut to 16, always giving an AES-128 key.
        for (int i=0, j1=binput.length, j2=boutput.length, j=(j1<j2)?j1:j2; i<j; i++) {
            boutput[i] = binput[i];
        }
        return new SecretKeySpec(boutput, "AES");
    }

    public String toBase64(byte[] enc) {
        return new Base64Encoder().encode(enc);
    }

    public byte[] encrypt(String src) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec sks = makeKeySpec(key);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV string has 16 characters, matching the AES block size that CBC mode requires.
        cipher.init(Cipher.ENCRYPT_MODE, sks, new IvParameterSpec(iv.getBytes()));
        // Both getBytes calls use the platform default charset.
        return cipher.doFinal(src.getBytes());
    }

    public String encryptToBase64(String src) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] enc = encrypt(src);
        return toBase64(enc);
    }

    @Override
    public void run() {
        // The handler must be installed before the check, so the exception thrown on a mismatch
        // reaches it rather than the previous default.
        CrashHandler.getInstance().init(context);

        boolean isVerify = verifySignature(context);
        if (!isVerify) {
            // Deliberately throws so the installed CrashHandler takes over.
            int test = 1 / 0;
        } else {
            // Puts back the handler saved by init, so later crashes are handled normally.
            CrashHandler.getInstance().restoreDefaultHandler();
        }
    }

}
