/*
 * Login plug-in contract that LoginManager wraps; the registered logout callback receives switch
 * and logout results.
 */
package com.syvavel.supersdk.face;

import android.app.Activity;

import com.syvavel.supersdk.callback.KuLLoginCallBack;
import com.syvavel.supersdk.callback.KuLLogoutCallBack;

/**
 * 登录插件接口 (type 2)
 */
public interface ILogin {

    void Login(Activity activity, KuLLoginCallBack loginCallBack);

    void LoginDefault(Activity activity, KuLLoginCallBack loginCallBack);

    void logoutAccount();

    void registerLogoutCallBack(KuLLogoutCallBack logoutCallBack);

    boolean isLogin();
}
