/*
 * Inspects a Context in two ways: it walks the wrapper chain to find the Activity beneath, and it
 * asks the connectivity service for the active network's type.
 */
package com.syvavel.supersdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TelephoneUtil {

    /**
     * The Activity a context stands for, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Recurses through each wrapper's base context. A chain that ends in a non-Activity
            // context, such as the application, gives null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the type is examined here. When there is no active network, the result is false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
