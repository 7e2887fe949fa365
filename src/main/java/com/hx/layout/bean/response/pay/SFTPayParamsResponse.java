/*
 * Read-only holder for the order parameters of pay type 2 as the server sends them. The fields
 * fall into groups: merchant and order (merchantNo, merchantOrderNo, product, currency, amount,
 * requestTime), the paying member (the outMember fields), the card (bankCardType, bankCode), and
 * the callback and client address. The signature comes last. Every value is a String with a plain
 * getter, so the server alone decides their format.
 */
package com.hx.layout.bean.response.pay;

import com.hx.layout.bean.response.ResultWrapper;

/**
 * 盛付通支付（2）的下单参数.
 */
public class SFTPayParamsResponse extends ResultWrapper {
    private String charset;
    private String merchantNo;
    private String merchantOrderNo;
    private String productName;
    private String productDesc;
    private String currency;
    /**
     * The amount and requestTime stay Strings, so no number or date conversion happens here, and
     * the caller must pass them on exactly as received.
     */
    private String amount;
    private String requestTime;
    private String outMemberId;
    /**
     * The outMember fields describe the paying user as the merchant side knows them: id,
     * registration time and IP, verification status, name and mobile.
     */
    private String outMemberRegistTime;
    private String outMemberRegistIP;
    private String outMemberVerifyStatus;
    private String outMemberName;
    private String outMemberMobile;
    private String bankCardType;
    private String bankCode;
    private String notifyUrl;
    private String userIp;
    /**
     * exts is passed through unread by this class.
     */
    private String exts;
    private String signType;
    /**
     * signMsg, together with signType, comes ready-made from the server. No getter here alters or
     * checks it.
     */
    private String signMsg;

    public String getCharset() {
        return charset;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getOutMemberId() {
        return outMemberId;
    }

    public String getOutMemberRegistTime() {
        return outMemberRegistTime;
    }

    public String getOutMemberRegistIP() {
        return outMemberRegistIP;
    }

    public String getOutMemberVerifyStatus() {
        return outMemberVerifyStatus;
    }

    public String getOutMemberName() {
        return outMemberName;
    }

    public String getOutMemberMobile() {
        return outMemberMobile;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getUserIp() {
        return userIp;
    }

    public String getExts() {
        return exts;
    }

    public String getSignType() {
        return signType;
    }

    public String getSignMsg() {
        return signMsg;
    }
}
