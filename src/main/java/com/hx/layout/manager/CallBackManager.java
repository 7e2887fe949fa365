/*
 * Holds the six callbacks the game hands to the SDK in a single eagerly created instance, one
 * field for each kind. Setters store a callback and getters return it. Each getter returns null
 * until its setter runs, and again after reset. Request code such as login and register reads its
 * callback only when the result arrives, so the callback set at that moment is the one notified.
 */
package com.hx.layout.manager;

import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.ExitCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.LogoutAccountCallBack;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.RegisterCallBack;

/**
 * 游戏传入的回调.
 */
public class CallBackManager {
    private static final CallBackManager instance = new CallBackManager();

    /**
     * Every field may be null, so each reader checks for null before calling, as the login and
     * register results do.
     */
    private AuthCallBack authCallBack;
    private LoginCallBack loginCallBack;
    private RegisterCallBack registerCallBack;
    private PayCallBack payCallBack;
    private ExitCallBack exitCallBack;
    private LogoutAccountCallBack logoutCallBack;

    public static CallBackManager getInstance() {
        return instance;
    }

    public AuthCallBack getAuthCallBack() {
        return authCallBack;
    }

    public void setAuthCallBack(AuthCallBack authCallBack) {
        this.authCallBack = authCallBack;
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public RegisterCallBack getRegisterCallBack() {
        return registerCallBack;
    }

    public void setRegisterCallBack(RegisterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public LogoutAccountCallBack getLogoutCallBack() {
        return logoutCallBack;
    }

    public void setLogoutCallBack(LogoutAccountCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
    }

    /**
     * Drops all six callbacks at once. Until the game sets them again, later results that read a
     * getter find null and notify the game of nothing.
     */
    public void reset() {
        authCallBack = null;
        loginCallBack = null;
        registerCallBack = null;
        payCallBack = null;
        exitCallBack = null;
        logoutCallBack = null;
    }
}
