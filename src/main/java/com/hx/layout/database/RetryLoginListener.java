/*
 * Click handler that abandons the running auto-login and opens the login form prefilled with the
 * same account and password, so the user can edit and resubmit them.
 */
package com.hx.layout.database;

import android.app.Activity;
import android.view.View;

import com.hx.layout.manager.AccountController;
import com.hx.layout.request.LoginController;

import java.util.Timer;

final class RetryLoginListener implements View.OnClickListener {
    final Timer timeoutTimer;
    final LoginController loginController;
    final Activity activity;
    final String account;
    final String password;

    RetryLoginListener(Timer timeoutTimer, LoginController loginController, Activity activity,
                                          String account, String password) {
        this.timeoutTimer = timeoutTimer;
        this.loginController = loginController;
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // Cancelling the timer first keeps a login not yet started from firing; the controller
        // cancel then stops an in-flight request before views switch.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (loginController != null) {
            loginController.cancel();
        }
        AccountController.getInstance().dismissAutoLogin();
        AccountController.getInstance().showLogin(activity, account, password);
    }
}
