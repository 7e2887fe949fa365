/*
 * Click handler for cancelling an auto-login in progress: stops the pending timer and the login
 * request, closes the auto-login view, then opens a login form with empty account and password.
 */
package com.hx.layout.database;

import android.app.Activity;
import android.view.View;

import com.hx.layout.manager.AccountController;
import com.hx.layout.request.LoginController;

import java.util.Timer;

final class CancelLoginListener implements View.OnClickListener {
    final Timer timeoutTimer;
    final LoginController loginController;
    final Activity activity;

    CancelLoginListener(Timer timeoutTimer, LoginController loginController, Activity activity) {
        this.timeoutTimer = timeoutTimer;
        this.loginController = loginController;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both references may be null; cancelling the timer before it fires keeps the scheduled
        // login from ever starting.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (loginController != null) {
            loginController.cancel();
        }
        AccountController.getInstance().dismissAutoLogin();
        AccountController.getInstance().showLogin(activity, "", "");
    }
}
