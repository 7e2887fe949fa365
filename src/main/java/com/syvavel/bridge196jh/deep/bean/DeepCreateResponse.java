/*
 * Server reply for order creation, adding an order id to ResultWrapper's fields.
 */
package com.syvavel.bridge196jh.deep.bean;

import com.syvavel.supersdk.model.bean.ResultWrapper;

/**
 * 深度创建订单返回
 */
public class DeepCreateResponse extends ResultWrapper {
	private String orderid;

	public String getOrderid() {
		return orderid;
	}
}
