/*
 * Carries only the pay page address for WeChat H5 pay, beside the common result fields.
 */
package com.hx.layout.bean.response.pay;

import com.hx.layout.bean.response.ResultWrapper;

/**
 * 微信H5支付（12）的返回：支付页地址.
 */
public class WXGFH5PayParamsResponse extends ResultWrapper {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
