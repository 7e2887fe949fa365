/*
 * Static helpers over the Android context: finding the Activity behind wrapped contexts, reading
 * the platform version and storage state, and hiding the soft keyboard.
 */
package com.hx.layout.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ContextHelper {

    /**
     * 逐层取 ContextWrapper 的 base，找到 Activity；找不到返回 null.
     */
    public static Activity getActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is tested inside the loop; the loop stops
        // at the first context that is not a wrapper, such as the base implementation or null, and
        // then gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean supportsExecutor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
