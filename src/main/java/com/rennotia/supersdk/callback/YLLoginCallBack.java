/*
 * Receives the outcome of a login: a user, a failure or a cancel.
 */
package com.rennotia.supersdk.callback;

import com.rennotia.supersdk.model.params.UserInfo;

public interface YLLoginCallBack {
    void onLoginSuccess(UserInfo userInfo);//登录成功

    void onLoginFailed();//登录失败

    void onLoginCanceled();//取消登录
}
