/*
 * Receives the system-dialogs-closed broadcast and only logs the reason extra it carries.
 */
package com.hx.layout.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hx.layout.util.LogUtil;

/**
 * 系统对话框关闭广播（Home 键、最近任务键）；YLSYGame 在授权成功后注册一次.
 */
public class HomeKeyReceiver extends BroadcastReceiver {
    private static HomeKeyReceiver instance;

    /**
     * Synchronized, so two threads cannot each create their own instance.
     */
    public static synchronized HomeKeyReceiver getInstance() {
        if (instance == null) {
            instance = new HomeKeyReceiver();
        }
        return instance;
    }

    /**
     * 尚未创建时为 null.
     */
    public static HomeKeyReceiver peekInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the sender left out the reason extra, it is null, and the concatenation logs the word
        // null.
        LogUtil.i("HomeKeyReceiver: " + intent.getStringExtra("reason"));
    }
}
