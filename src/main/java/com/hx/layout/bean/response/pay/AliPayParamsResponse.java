/*
 * Read-only holder for the order parameters the server returns for Alipay pay. The fields keep the
 * underscored wire names, which is why getters such as getSeller_id and get_input_charset have
 * this shape. Every value is a String and nothing here parses, formats or checks it.
 */
package com.hx.layout.bean.response.pay;

import com.hx.layout.bean.response.ResultWrapper;

/**
 * 支付宝支付（1）的下单参数.
 */
public class AliPayParamsResponse extends ResultWrapper {
    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    /**
     * The amount stays a String, so no rounding or number conversion happens in this class.
     */
    private String total_fee;
    private String notify_url;
    private String _input_charset;
    /**
     * sign and sign_type arrive ready-made from the server. Nothing in this class computes or
     * verifies them.
     */
    private String sign;
    private String sign_type;

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String get_input_charset() {
        return _input_charset;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }
}
