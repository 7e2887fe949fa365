/*
 * Singleton wrapper around the optional type-2 login plug-in, created by initialize through
 * ComponentFactory. Each call checks for the plug-in first: Login reports failure, isLogin answers
 * false, and logout and callback registration do nothing when it is missing.
 */
package com.syvavel.supersdk.manager;

import android.app.Activity;

import com.syvavel.bridge196jh.deep.util.LogUtil;
import com.syvavel.supersdk.callback.KuLLoginCallBack;
import com.syvavel.supersdk.callback.KuLLogoutCallBack;
import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.ComponentFactory;
import com.syvavel.supersdk.face.ILogin;

/**
 * 登录插件管理 (type 2)
 */
public class LoginManager {
    private static LoginManager instance = null;
    private ILogin loginPlugin;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private LoginManager() {

    }

    /**
     * Creates the plug-in only while none is held; a null result leaves the field empty, so a
     * later call can retry.
     */
    public void initialize() {
        if (loginPlugin == null) {
            loginPlugin = (ILogin) ComponentFactory.getInstance().createComponent(KuLSuperConstants.TYPE_LOGIN);
        }
    }

    /**
     * Without a login plug-in the login fails at once.
     */
    public void Login(Activity activity, KuLLoginCallBack loginCallBack) {
        if (loginPlugin == null) {
            LogUtil.e("LoginManager.Login: assets/syvavel_face.plugin 中没有可用的登录插件(type 2)");
            loginCallBack.onLoginFailed();
            return;
        }
        loginPlugin.Login(activity, loginCallBack);
    }

    public boolean isLogin() {
        return loginPlugin != null && loginPlugin.isLogin();
    }

    public void logoutAccount() {
        if (loginPlugin != null) {
            loginPlugin.logoutAccount();
        }
    }

    /**
     * A callback registered before a plug-in exists is dropped, not stored, so it must be
     * registered again after initialize succeeds.
     */
    public void registerLogoutCallBack(KuLLogoutCallBack logoutCallBack) {
        if (loginPlugin != null) {
            loginPlugin.registerLogoutCallBack(logoutCallBack);
        }
    }
}
