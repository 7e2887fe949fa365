/*
 * Reports a login outcome; only success carries the resulting UserInfo.
 */
package com.hx.layout.callback;

import com.hx.layout.bean.UserInfo;

public interface LoginCallBack {
    void onLoginSuccess(UserInfo userInfo);//登录成功

    void onLoginFail();//登录失败

    void onLoginCancel();//取消登录
}
