/*
 * Shows a toast; the two-argument form puts the message first and uses the short duration.
 */
package com.hx.layout.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息.
 */
public class ToastUtil {

    public static void show(String msg, Context context) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
