/*
 * One page of pay records. data holds only this page's entries, while total, kept as a String,
 * counts every record.
 */
package com.hx.layout.bean.response;

import com.hx.layout.bean.PayRecord;

import java.util.ArrayList;

/**
 * 充值记录的一页：total 为记录总数.
 */
public class PayRecordResponse extends ResultWrapper {
    private String total;
    private ArrayList<PayRecord> data;

    public String getTotal() {
        return total;
    }

    public ArrayList<PayRecord> getData() {
        return data;
    }
}
