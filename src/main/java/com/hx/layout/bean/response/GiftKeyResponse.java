/*
 * Carries the gift code returned by the server, beside the common result fields.
 */
package com.hx.layout.bean.response;

/**
 * 领取礼包的返回：礼包码.
 */
public class GiftKeyResponse extends ResultWrapper {
    private String code;

    public String getCode() {
        return code;
    }
}
