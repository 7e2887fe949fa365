/*
 * One pay-record row as received. time holds whole seconds as text, which PayRecordAdapter parses
 * and multiplies by 1000.
 */
package com.hx.layout.bean;

/**
 * 一条充值记录.
 */
public class PayRecord {
    private String order;
    private String amount;
    private String time;
    private String state;

    public String getOrder() {
        return order;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }
}
