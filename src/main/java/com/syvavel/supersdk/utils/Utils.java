package com.syvavel.supersdk.utils;

import android.content.Context;
import android.os.Build;

import com.syvavel.bridge196jh.deep.util.LogUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {

    /**
     * Channel data packed into the installed APK as the entry META-INF/syvavel_channel.ini
     * (properties "introduction", "sourceid", "other"). An APK without it, or one that cannot be
     * read, gives an empty map.
     */
    public static Map<String, String> getChannelFromApk(Context context) {
        Map<String, String> channel = new HashMap<>();
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = apk.getEntry("META-INF/syvavel_channel.ini");
            if (entry != null) {
                Properties properties = new Properties();
                try (InputStream in = apk.getInputStream(entry)) {
                    properties.load(in);
                }
                for (String name : properties.stringPropertyNames()) {
                    channel.put(name, properties.getProperty(name));
                }
            }
        } catch (Exception e) {
            LogUtil.e("Utils.getChannelFromApk: " + e.getMessage());
        }
        return channel;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
