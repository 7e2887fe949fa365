/*
 * Holds one user's account and session data together with the common result fields it inherits
 * from ResultWrapper. The copy constructor copies only the fields declared here, so a copy's
 * state, error_code and errcMsg stay null, and with full false its password stays null as well.
 * clone instead uses Object.clone, a shallow field-for-field copy that also keeps those inherited
 * result fields.
 */
package com.hx.layout.bean;

import com.hx.layout.bean.response.ResultWrapper;

/**
 * 用户信息（登录返回、本地保存、交给游戏）.
 */
public class UserInfo extends ResultWrapper implements Cloneable {
    private String userId;
    private String account;
    private String userName;
    /**
     * Only a full copy carries this over. A copy made with full false returns null from
     * getPassword even when the source had one.
     */
    private String password;
    private String img;
    private String tele;
    private String token;
    private String lastLoginTime;
    /**
     * gameToken and gameName have no setter here. Within this class they are assigned only by the
     * copy constructor.
     */
    private String gameToken;
    private String gameName;

    public UserInfo() {
    }

    /**
     * 复制一个用户；full 为 false 时不带密码（交给游戏或服务器的副本）.
     */
    public UserInfo(UserInfo src, boolean full) {
        // ResultWrapper's fields are private, so this constructor cannot reach them. A copy made
        // here starts with null state, error_code and errcMsg.
        this.userId = src.userId;
        this.account = src.account;
        this.userName = src.userName;
        if (full) {
            this.password = src.password;
        }
        this.img = src.img;
        this.tele = src.tele;
        this.token = src.token;
        this.lastLoginTime = src.lastLoginTime;
        this.gameToken = src.gameToken;
        this.gameName = src.gameName;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This works because the class implements Cloneable; without it Object.clone would throw
        // CloneNotSupportedException. Every field is an immutable String, so the copies can share
        // them without one changing the other.
        return super.clone();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getGameToken() {
        return gameToken;
    }

    public String getGameName() {
        return gameName;
    }
}
