/*
 * Read-only holder for the order parameters of pay type 8, as the server returns them. The mht
 * fields describe the merchant's order: number, name, amount, detail, start time, type, currency,
 * charset and signature type. appId, notifyUrl and payChannelType complete the request, and msg is
 * an extra text field. All values are Strings with plain getters, so the server alone decides
 * their format.
 */
package com.hx.layout.bean.response.pay;

import com.hx.layout.bean.response.ResultWrapper;

/**
 * 微信支付（8，现在支付插件）的下单参数.
 */
public class WXXYTPayParamsResponse extends ResultWrapper {
    private String appId;
    private String mhtOrderNo;
    private String mhtOrderName;
    /**
     * The order amount stays a String, so no unit or rounding conversion happens in this class.
     */
    private String mhtOrderAmt;
    private String mhtOrderDetail;
    private String mhtOrderStartTime;
    private String notifyUrl;
    private String mhtOrderType;
    private String mhtCurrencyType;
    private String mhtCharset;
    private String payChannelType;
    private String mhtSignType;
    private String msg;
    /**
     * The signature arrives ready-made from the server. This class neither computes nor checks it.
     */
    private String mhtSignature;

    public String getAppId() {
        return appId;
    }

    public String getMhtOrderNo() {
        return mhtOrderNo;
    }

    public String getMhtOrderName() {
        return mhtOrderName;
    }

    public String getMhtOrderAmt() {
        return mhtOrderAmt;
    }

    public String getMhtOrderDetail() {
        return mhtOrderDetail;
    }

    public String getMhtOrderStartTime() {
        return mhtOrderStartTime;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getMhtOrderType() {
        return mhtOrderType;
    }

    public String getMhtCurrencyType() {
        return mhtCurrencyType;
    }

    public String getMhtCharset() {
        return mhtCharset;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getMhtSignType() {
        return mhtSignType;
    }

    public String getMsg() {
        return msg;
    }

    public String getMhtSignature() {
        return mhtSignature;
    }
}
