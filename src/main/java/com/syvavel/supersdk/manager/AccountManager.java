/*
 * Lazily holds the type-6 plug-in from ComponentFactory and forwards exit and account queries to
 * it.
 */
package com.syvavel.supersdk.manager;

import android.content.Context;

import com.syvavel.supersdk.callback.KuLExitCallBack;
import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.ComponentFactory;
import com.syvavel.supersdk.face.IOther;

/**
 * 退出及账号信息插件管理 (type 6). Without the plug-in the getters return null.
 */
public class AccountManager {
    private static AccountManager instance = null;
    private IOther otherPlugin;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private AccountManager() {

    }

    /**
     * Creates the plug-in only while none is held, so repeat calls keep the first instance; a null
     * result lets a later call try again.
     */
    public void initialize() {
        if (otherPlugin == null) {
            otherPlugin = (IOther) ComponentFactory.getInstance().createComponent(KuLSuperConstants.TYPE_OTHER);
        }
    }

    /**
     * Without a plug-in nothing happens and exitCallBack is never called, so the caller cannot
     * rely on onExit arriving.
     */
    public void exit(Context context, KuLExitCallBack exitCallBack) {
        if (otherPlugin != null) {
            otherPlugin.exit(context, exitCallBack);
        }
    }

    public String getUserName() {
        return otherPlugin != null ? otherPlugin.getUserName() : null;
    }

    public String getGameId() {
        return otherPlugin != null ? otherPlugin.getGameId() : null;
    }

    public String getToken() {
        return otherPlugin != null ? otherPlugin.getToken() : null;
    }
}
