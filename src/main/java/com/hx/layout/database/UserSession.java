/*
 * Static holder for the signed-in user, the previous user and typed login credentials, plus entry
 * points into the login flow. tryAutoLoginWithUi shows the auto-login view with retry and cancel
 * buttons and, after 2000 ms, runs the login through LoginTimeoutTask and LoginTimeoutHandler
 * unless a button cancels it first.
 */
package com.hx.layout.database;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hx.layout.bean.UserInfo;
import com.hx.layout.manager.AccountController;
import com.hx.layout.request.LoginController;

import java.util.Timer;
import java.util.TimerTask;

public class UserSession {
    public static String loginAccount = "";
    public static String loginPassword = "";
    private static UserInfo currentUser = null;
    private static UserInfo lastUser = null;

    /**
     * Returns null when unset; otherwise a new UserInfo object, never the stored reference.
     */
    public static UserInfo getUserInfo() {
        if (currentUser == null)
            return null;
        return new UserInfo(currentUser, true);
    }

    public static void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
    }

    public static void setLoginCredentials(final String account, final String password) {
        loginAccount = account;
        loginPassword = password;
    }

    public static void clearLoginCache() {
        loginAccount = "";
        loginPassword = "";
    }

    public static UserInfo getLastUser() {
        if (lastUser == null)
            return null;
        return new UserInfo(lastUser, true);
    }

    public static void setLastUser(UserInfo userInfo) {
        lastUser = userInfo;
    }

    public static void loginWithAccount(final Context context, final String account, final String password) {
        AccountController.getInstance().showLogin(context, account, password);
    }

    /**
     * Reads the newest saved account and closes the database before showing the prefilled login
     * form; with no saved user the fields come from an empty UserInfo.
     */
    public static void autoLogin(final Context context) {
        final UserInfoDao userInfoDao = new UserInfoDao(context);
        final UserInfo userInfo = userInfoDao.getLatestUser();
        userInfoDao.closeDatabases();
        AccountController.getInstance().showLogin(context, userInfo.getAccount(), userInfo.getPassword());
    }

    public static void tryAutoLoginWithUi(final Activity activity) {
        final UserInfoDao userInfoDao = new UserInfoDao(activity);
        final UserInfo userInfo = userInfoDao.getLatestUser();
        final String account = userInfo.getAccount();
        final String password = userInfo.getPassword();
        userInfoDao.closeDatabases();
        // A missing account or password skips auto-login and shows an empty login form.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            AccountController.getInstance().showLogin(activity, "", "");
            return;
        }
        final LoginController loginController = new LoginController(activity);
        final LoginTimeoutHandler loginTimeoutHandler = new LoginTimeoutHandler(loginController, account, password, activity);
        // One Timer is shared by the task and both buttons, so either button can cancel the
        // pending login.
        final Timer timeoutTimer = new Timer();
        final RetryLoginListener retryLoginListener = new RetryLoginListener(timeoutTimer, loginController, activity, account, password);
        final CancelLoginListener cancelLoginListener = new CancelLoginListener(timeoutTimer, loginController, activity);
        AccountController.getInstance().showAutoLogin(activity, account, retryLoginListener, cancelLoginListener);
        final TimerTask loginTimeout = new LoginTimeoutTask(loginTimeoutHandler, timeoutTimer);
        // The auto-login view appears first; the login starts only if neither button is pressed
        // within two seconds.
        timeoutTimer.schedule(loginTimeout, 2000);
    }
}
