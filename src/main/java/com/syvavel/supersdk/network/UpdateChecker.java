/*
 * Builds and posts the signed update-check request. checkUpdate collects the Android API level,
 * app version, channel, PID and a seconds timestamp, signs them with PKEY through signParams, and
 * posts the result with HttpPoster.postWithRetry to ENFORCE_URL. It then parses the reply into the
 * given class. PID and PKEY in KuLSuperConstants must be set before the call.
 */
package com.syvavel.supersdk.network;

import android.os.Build;

import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.model.bean.ResultWrapper;
import com.syvavel.supersdk.utils.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateChecker {

    /**
     * Keeps the first ten digits of the millisecond clock, which for current times equals epoch
     * seconds; for example, 1700000000123 gives "1700000000".
     */
    public static String getTimestamp() {
        String timestamp = System.currentTimeMillis() + "";
        if (timestamp.length() >= 10) {
            timestamp = timestamp.substring(0, 10);
        }
        return timestamp;
    }

    /**
     * Sorts the caller's list in place by name, joins the pairs as name=value&, appends key=pkey,
     * and returns the MD5 of that text; for example, pairs b=2 and a=1 with key k hash
     * "a=1&b=2&key=k".
     */
    public static String signParams(ArrayList<NameValuePair> nvpl, String pkey) {
        Collections.sort(nvpl, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nvpl.size(); i++) {
            sb.append(nvpl.get(i).getName() + "=" + nvpl.get(i).getValue() + "&");
        }
        sb.append("key=" + pkey);

        return Md5Util.MD5(sb.toString());
    }

    public static Object checkUpdate(Class<?> clazz, String currentVersion,String channel) throws Exception {

        ArrayList<NameValuePair> nvpl = new ArrayList<NameValuePair>();
        nvpl.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
        nvpl.add(new BasicNameValuePair("version", currentVersion));
        nvpl.add(new BasicNameValuePair("channel", channel));

        nvpl.add(new BasicNameValuePair("pid", KuLSuperConstants.PID));
        nvpl.add(new BasicNameValuePair("time", getTimestamp()));
        // The signature is appended last, so it covers the five fields before it but not itself;
        // signParams has already sorted the list, so the fields are sent in name order.
        nvpl.add(new BasicNameValuePair("flag", signParams(nvpl, KuLSuperConstants.PKEY)));

        String result = HttpPoster.postWithRetry(KuLSuperConstants.ENFORCE_URL, nvpl);
        // clazz must be ResultWrapper or a subtype for this cast to hold; if parsing fails,
        // parseJson returns a String and the cast throws ClassCastException.
        return (ResultWrapper) HttpPoster.parseJson(result, clazz);
    }
}
