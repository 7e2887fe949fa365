/*
 * Implements the super SDK login interface by delegating to the DKPSDK singleton. There, a
 * YLSuperSDK login is followed by a server-side check before the game's callback fires, and logout
 * listeners are relayed through the callback managers.
 */
package com.syvavel.bridge196jh;

import android.app.Activity;

import com.syvavel.supersdk.callback.KuLLoginCallBack;
import com.syvavel.supersdk.callback.KuLLogoutCallBack;
import com.syvavel.supersdk.face.ILogin;

/**
 * 登录实现类
 * Package:com.syvavel.bridge196jh
 */

public class DKPLogin implements ILogin {

    @Override
    public void Login(Activity activity, KuLLoginCallBack loginCallBack) {
        DKPSDK.getInstance().login(activity, loginCallBack);
    }

    /**
     * Takes exactly the same path as Login; both run the YL login plus the server verification in
     * DKPSDK.login.
     */
    @Override
    public void LoginDefault(Activity activity, KuLLoginCallBack loginCallBack) {
        DKPSDK.getInstance().login(activity, loginCallBack);
    }

    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(KuLLogoutCallBack kplogoutCallBack) {
        DKPSDK.getInstance().registerLogoutCallBack(kplogoutCallBack);
    }

    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
