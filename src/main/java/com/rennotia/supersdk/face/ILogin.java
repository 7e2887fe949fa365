/*
 * Login plug-in: YLSuperSDK sends login, logout and logout-callback registration here, and
 * YLSuperSDK.isLogin returns false when none is loaded.
 */
package com.rennotia.supersdk.face;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;

public interface ILogin {
    void Login(Activity activity, YLLoginCallBack loginCallBack);

    void LoginDefault(Activity activity, YLLoginCallBack loginCallBack);

    void logoutAccount();

    void registerLogoutCallBack(YLLogoutCallBack logoutCallBack);

    boolean isLogin();
}
