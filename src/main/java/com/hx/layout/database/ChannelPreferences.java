/*
 * Process-wide wrapper around one private SharedPreferences file, created lazily with
 * double-checked locking and bound to the application context so no Activity is retained. putValue
 * writes synchronously and getValue returns an empty string for absent keys.
 */
package com.hx.layout.database;

import android.content.Context;
import android.content.SharedPreferences;

public class ChannelPreferences {

    private static ChannelPreferences instance = null;
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor mEditor;
    private Context mContext;
    public static String defaultChannelName = "OTHER";
    public static String moveUserDataKey = "isMoveUserData";

    private ChannelPreferences(Context context) {
        this.mContext = context;
        preferences = mContext.getSharedPreferences("YL_Channel_SY", Context.MODE_PRIVATE);
        mEditor = preferences.edit();
    }

    public static ChannelPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (ChannelPreferences.class) {
                // Later calls reuse the first instance and ignore the context they pass.
                if (instance == null) {
                    instance = new ChannelPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void putValue(String key, String values) {
        mEditor.putString(key, values);
        // commit blocks until the value is written, so a following getValue sees it.
        mEditor.commit();
    }

    public String getValue(String key) {
        return preferences.getString(key, "");
    }
}
