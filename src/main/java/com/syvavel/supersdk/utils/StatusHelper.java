/*
 * Keeps one process-wide helper over the private preferences file "kulsdk_status" and writes
 * boolean flags into it.
 */
package com.syvavel.supersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Status flags kept in SharedPreferences.
 */
public class StatusHelper {
    private static StatusHelper instance = null;
    private SharedPreferences preferences;

    public static StatusHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context so the singleton does not hold on to an Activity.
            // Later calls ignore the context they pass.
            instance = new StatusHelper(context.getApplicationContext());
        }
        return instance;
    }

    private StatusHelper(Context context) {
        preferences = context.getSharedPreferences("kulsdk_status", Context.MODE_PRIVATE);
    }

    public void saveBooleanKey(String key, boolean value) {
        // apply updates memory at once, writes to disk in the background and reports no failure.
        preferences.edit().putBoolean(key, value).apply();
    }
}
