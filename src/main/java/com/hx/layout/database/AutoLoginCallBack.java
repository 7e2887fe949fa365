/*
 * Receives the result of the automatic login started by LoginTimeoutHandler and always closes the
 * auto-login view first.
 */
package com.hx.layout.database;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;

class AutoLoginCallBack implements ActionCallBack {
    final LoginTimeoutHandler timeoutHandler;

    AutoLoginCallBack(LoginTimeoutHandler timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }

    @Override
    public void onActionResult(int what, Object obj) {
        AccountController.getInstance().dismissAutoLogin();
        // Any code other than 1 falls back to the login form prefilled with the stored account and
        // password.
        if (what != 1) {
            AccountController.getInstance().showLogin(timeoutHandler.activity, timeoutHandler.account, timeoutHandler.password);
        }
    }
}
