/*
 * Login outcome listener: success carries UserInfo; failure and cancel carry nothing.
 */
package com.syvavel.supersdk.callback;

import com.syvavel.supersdk.model.params.UserInfo;

/**
 * 登录结果回调
 */
public interface KuLLoginCallBack {

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
