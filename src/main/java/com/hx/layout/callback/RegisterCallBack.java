/*
 * Reports a registration outcome; only success delivers the UserInfo.
 */
package com.hx.layout.callback;

import com.hx.layout.bean.UserInfo;

public interface RegisterCallBack {
    void onRegisterSuccess(UserInfo userInfo);//注册成功

    void onRegisterFail();//注册失败
}
