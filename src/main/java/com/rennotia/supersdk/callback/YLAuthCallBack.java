/*
 * Receives the outcome of an authorization request, success or failure.
 */
package com.rennotia.supersdk.callback;

public interface YLAuthCallBack {
    void onAuthSuccess();//授权成功

    void onAuthFailed();//授权失败
}
