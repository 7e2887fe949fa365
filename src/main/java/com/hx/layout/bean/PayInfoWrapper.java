/*
 * Snapshot of an order for one payment request, taken when the object is constructed.
 */
package com.hx.layout.bean;

/**
 * 一次支付请求：支付方式与平台订单.
 */
public class PayInfoWrapper {
    private int payMethod;
    private String order;
    private String userName;
    private float amount;
    private String productName;
    private String productDesc;

    /**
     * Copies order, userName, amount and both product texts from info, so a later setOrder or
     * setAmount on info does not change this object. submitPayment reads its fields from here.
     */
    public PayInfoWrapper(PayOrderInfo info, int payMethod) {
        this.payMethod = payMethod;
        this.order = info.getOrder();
        this.userName = info.getUserName();
        this.amount = info.getAmount();
        this.productName = info.getProductName();
        this.productDesc = info.getProductDesc();
    }

    public int getPayMethod() {
        return payMethod;
    }

    public String getOrder() {
        return order;
    }

    public String getUserName() {
        return userName;
    }

    public float getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
