/*
 * Carries the platform order number from order creation, beside the common result fields.
 */
package com.hx.layout.bean.response;

/**
 * 创建订单的返回：平台订单号.
 */
public class DeepCreateResponse extends ResultWrapper {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
