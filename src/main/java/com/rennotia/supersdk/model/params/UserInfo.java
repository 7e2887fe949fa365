/*
 * Carries the user name and token handed back after login; both stay null until set.
 */
package com.rennotia.supersdk.model.params;

/**
 * 登录成功后返回给调用方的用户信息
 */
public class UserInfo {
    private String userName;
    private String token;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
