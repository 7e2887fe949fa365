/*
 * Runs the delayed auto-login on the thread whose Looper it was created on: any message calls
 * LoginController.login with the stored account and password, reporting to an AutoLoginCallBack
 * that reads this handler's fields.
 */
package com.hx.layout.database;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.hx.layout.request.LoginController;

final class LoginTimeoutHandler extends Handler {
    final LoginController loginController;
    final String account;
    final String password;
    final Activity activity;

    LoginTimeoutHandler(LoginController loginController, String account,
                                               String password, Activity activity) {
        this.loginController = loginController;
        this.account = account;
        this.password = password;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        loginController.login(account, password, new AutoLoginCallBack(this));
    }
}
