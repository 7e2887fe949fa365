/*
 * Callback pair reporting whether authentication succeeded or failed.
 */
package com.hx.layout.callback;

public interface AuthCallBack {
    void onAuthSuccess();//认证成功

    void onAuthFailed();//认证失败
}
