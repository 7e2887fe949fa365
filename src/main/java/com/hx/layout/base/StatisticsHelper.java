/*
 * Static helpers for the signature check and for event logging. scheduleCheck picks a random
 * delay, and schedule2 runs a VerifyTask on a new Timer after that delay. getSignatureMd5 builds
 * the lowercase, colon-separated MD5 fingerprint of the first signing certificate, which
 * VerifyTask compares. onEvent only writes a log line.
 */
package com.hx.layout.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hx.layout.util.LogUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.security.MessageDigest;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class StatisticsHelper {

    public StatisticsHelper() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    // Runs the signature check after a random delay below 3600 ms.
    public static void scheduleCheck(Context context) {
        int delay = new Random().nextInt(3600);
        schedule2(context, delay);
    }

    public static String getSignatureMd5(Context context) {
        String resultSignature = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; any other signer is ignored.
            byte[] signature = packageInfo.signatures[0].toByteArray();

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(signature);
            byte[] digest = md.digest();

            StringBuffer sb = new StringBuffer();
            // Each byte becomes two hex digits, with a colon between bytes. Example: bytes 0x0A,
            // 0xF3 give "0A:F3", then "0a:f3"; a 16-byte MD5 gives 47 characters.
            for(int i=0, length = digest.length; i<length; i++) {
                char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                int byte0 = (digest[i] & 0xf0) >> 4;
                int byte1 = digest[i] & 0x0f;
                sb.append(chars[byte0]);
                sb.append(chars[byte1]);
                if(i < length - 1) {
                    sb.append(":");
                }
            }
            String fingerPrint = sb.toString();
            resultSignature = fingerPrint.toLowerCase();
        } catch (Exception e) {}

        // Any failure, such as a missing package or no signatures, yields the empty string.
        return resultSignature;
    }

    /**
     * Records an analytics event (only logged; there is no analytics service).
     */
    public static void onEvent(Context context, int eventId) {
        LogUtil.i("event " + eventId);
    }

    public static void schedule2(Context context, int delay) {
        // Each call creates its own Timer and thread, and the single task runs once after delay
        // milliseconds.
        Timer timer = new Timer();
        TimerTask task = new VerifyTask(context);
        timer.schedule(task, delay);
    }

}
