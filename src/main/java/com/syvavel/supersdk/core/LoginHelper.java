/*
 * Keeps at most one LoginClient. Each login call releases the previous client, if there is one,
 * then builds a new client for the given context and starts it with the caller's listener, control
 * code and sign key.
 */
package com.syvavel.supersdk.core;

import android.content.Context;

import com.syvavel.supersdk.callback.KuLActionCallBack;
import com.syvavel.supersdk.login.LoginClient;

public class LoginHelper {
    private static LoginHelper instance = null;
    private LoginClient loginClient;
    public static LoginHelper getInstance() {
        if(instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }
    private LoginHelper(){}

    public void login(Context context, KuLActionCallBack listener, String controlCode, String signKey) {
        //释放上一次的登录实例
        if(loginClient != null) {
            loginClient.release();
        }
        loginClient =  new LoginClient(context);
        loginClient.start(listener, controlCode, signKey);
    }

}
