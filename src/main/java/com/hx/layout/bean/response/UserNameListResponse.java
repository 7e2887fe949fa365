/*
 * The parsed list of accounts bound to one phone, beside the common result fields.
 */
package com.hx.layout.bean.response;

import com.hx.layout.bean.UserName;

import java.util.ArrayList;

/**
 * 手机号绑定的账号列表.
 */
public class UserNameListResponse extends ResultWrapper {
    private ArrayList<UserName> userData;

    public ArrayList<UserName> getUserData() {
        return userData;
    }
}
