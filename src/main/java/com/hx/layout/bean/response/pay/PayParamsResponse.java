package com.hx.layout.bean.response.pay;

import com.hx.layout.bean.response.ResultWrapper;

/**
 * 直接扣款的支付方式（3）的返回，只有公共部分.
 */
public class PayParamsResponse extends ResultWrapper {
}
