/*
 * Listener registered through LoginManager for account switch and logout results.
 */
package com.syvavel.supersdk.callback;

/**
 * 注销 / 切换账号回调
 */
public interface KuLLogoutCallBack {

    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
