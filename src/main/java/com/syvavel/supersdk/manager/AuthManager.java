package com.syvavel.supersdk.manager;

import android.app.Activity;

import com.syvavel.bridge196jh.deep.util.LogUtil;
import com.syvavel.supersdk.callback.KuLAuthCallBack;
import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.ComponentFactory;
import com.syvavel.supersdk.face.IAuth;

/**
 * 授权插件管理 (type 1)
 */
public class AuthManager {
    private static AuthManager instance = null;
    private IAuth authPlugin;

    public static AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    private AuthManager() {

    }

    /**
     * Runs from appAttachBaseContext and again from SuperSDKManager.init; the plug-in is created
     * only while none is held.
     */
    public void initialize() {
        if (authPlugin == null) {
            authPlugin = (IAuth) ComponentFactory.getInstance().createComponent(KuLSuperConstants.TYPE_AUTH);
        }
    }

    /**
     * Without an auth plug-in the authorization fails at once.
     */
    public void auth(Activity activity, KuLAuthCallBack authCallBack) {
        if (authPlugin == null) {
            LogUtil.e("AuthManager.auth: assets/syvavel_face.plugin 中没有可用的授权插件(type 1)");
            authCallBack.onAuthFailed();
            return;
        }
        authPlugin.auth(activity, authCallBack);
    }

    public boolean isAuthed() {
        return authPlugin != null && authPlugin.isAuthed();
    }
}
