/*
 * Passes each ILogin call to the DKPSDK singleton with its arguments unchanged and keeps no state.
 * Login and LoginDefault differ only in which DKPSDK method they call. Logout results are
 * delivered to whichever YLLogoutCallBack was last given to registerLogoutCallBack, as DKPSDK
 * handles it.
 */
package com.rennotia.bridgehx;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.face.ILogin;

public class DKPLogin implements ILogin {

    @Override
    public void Login(Activity context, YLLoginCallBack kploginCallBack) {
        DKPSDK.getInstance().login(context,kploginCallBack);
    }

    @Override
    public void LoginDefault(Activity activity, YLLoginCallBack loginCallBack) {
        DKPSDK.getInstance().loginDefault(activity, loginCallBack);
    }

    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(YLLogoutCallBack kplogoutCallBack) {
        DKPSDK.getInstance().registerLogoutCallBack(kplogoutCallBack);
    }

    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
