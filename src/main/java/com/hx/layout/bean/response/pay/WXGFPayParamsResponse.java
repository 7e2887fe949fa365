/*
 * Read-only holder for the WeChat app-pay parameters the server prepares for pay type 9. The field
 * names match those of a WeChat app pay request. Each value, including timeStamp, is a String.
 */
package com.hx.layout.bean.response.pay;

import com.hx.layout.bean.response.ResultWrapper;

/**
 * 微信支付（9，HX插件）的下单参数.
 */
public class WXGFPayParamsResponse extends ResultWrapper {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    /**
     * The signature arrives ready-made from the server. Nothing here computes or checks it.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
