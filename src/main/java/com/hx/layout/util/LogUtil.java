/*
 * Writes messages to the Android log under one tag at the info, error, debug and verbose levels.
 */
package com.hx.layout.util;

import android.util.Log;

/**
 * SDK 日志.
 */
public class LogUtil {
    private static final String TAG = "HXSDK";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
