/*
 * User profile reply returned by getUserInfo and updateUser, with ResultWrapper's status plus the
 * profile fields. The fields from username through rankImage have only getters. Those from
 * vipLevle through password also have setters, so a caller can change them locally.
 */
package com.hx.layout.bean;

import com.hx.layout.bean.response.ResultWrapper;

import java.util.List;

/**
 * 用户中心与实名认证用的用户资料（getUserInfo 的返回）.
 */
public class PersonalInfo extends ResultWrapper implements Cloneable {
    private String username;
    private String userIName;
    private String city;
    private String birthday;
    private String iName;
    private String idcard;
    private boolean idVerified;
    private String imageUrl;
    private String rankImage;
    private String vipLevle;
    private String experience;
    private String nextLevlePoints;
    /**
     * Entries are typed only as Object, so their shape is not fixed here.
     */
    private List<Object> voucherList;
    private String lbBalance;
    private String bindPhone;
    private String email;
    private String integral;
    private String gametoken;
    /**
     * Has a setter, but ApiRequests.getUserInfo takes its password from UserInfo, not from this
     * class.
     */
    private String password;

    /**
     * Object.clone copies field by field, so the clone and the original share the same
     * voucherList. A change to that list shows in both, while setting a String field on one does
     * not.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUsername() {
        return username;
    }

    public String getUserIName() {
        return userIName;
    }

    /** 省-市-县, as the city picker names it. */
    public String getCity() {
        return city;
    }

    /** yyyy-MM-dd. */
    public String getBirthday() {
        return birthday;
    }

    /**
     * iName is the real name that register and submitRealName send under the key iName. It is
     * separate from userIName, which updateUser sends.
     */
    public String getiName() {
        return iName;
    }

    public String getIdcard() {
        return idcard;
    }

    public boolean isIdVerified() {
        return idVerified;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRankImage() {
        return rankImage;
    }

    public String getVipLevle() {
        return vipLevle;
    }

    public void setVipLevle(String vipLevle) {
        this.vipLevle = vipLevle;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getNextLevlePoints() {
        return nextLevlePoints;
    }

    public void setNextLevlePoints(String nextLevlePoints) {
        this.nextLevlePoints = nextLevlePoints;
    }

    public List<Object> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<Object> voucherList) {
        this.voucherList = voucherList;
    }

    public String getLbBalance() {
        return lbBalance;
    }

    public void setLbBalance(String lbBalance) {
        this.lbBalance = lbBalance;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
