/*
 * One account bound to a phone. After parsing, only the selection flag can change, through
 * setIsSelect.
 */
package com.hx.layout.bean;

/**
 * 手机号绑定的一个账号；isSelect 为 "1" 表示选中.
 */
public class UserName {
    private String username;
    private String isSelect;

    public String getUsername() {
        return username;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
