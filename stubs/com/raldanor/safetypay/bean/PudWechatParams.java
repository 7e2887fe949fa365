// Stand-in for the safe-pay plug-in library's com.raldanor.safetypay.bean.PudWechatParams (own-family module,
// not in this tree): the ipaynow WeChat parameters handed to LBMethod. The setters WXGFPayControl / WXXYTPayControl call, plus getJuhe_orderId.
package com.raldanor.safetypay.bean;

public class PudWechatParams {

    private String jhPayChannelType;
    private String jhPackageName;
    private String juhe_orderId;
    private String juhe_screentype;
    private String appId;
    private String mhtOrderNo;
    private String mhtOrderName;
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
    private String mhtSignature;

    public void setJhPayChannelType(String jhPayChannelType) {
        this.jhPayChannelType = jhPayChannelType;
    }

    public void setJhPackageName(String jhPackageName) {
        this.jhPackageName = jhPackageName;
    }

    public void setJuhe_orderId(String juhe_orderId) {
        this.juhe_orderId = juhe_orderId;
    }

    public void setJuhe_screentype(String juhe_screentype) {
        this.juhe_screentype = juhe_screentype;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMhtOrderNo(String mhtOrderNo) {
        this.mhtOrderNo = mhtOrderNo;
    }

    public void setMhtOrderName(String mhtOrderName) {
        this.mhtOrderName = mhtOrderName;
    }

    public void setMhtOrderAmt(String mhtOrderAmt) {
        this.mhtOrderAmt = mhtOrderAmt;
    }

    public void setMhtOrderDetail(String mhtOrderDetail) {
        this.mhtOrderDetail = mhtOrderDetail;
    }

    public void setMhtOrderStartTime(String mhtOrderStartTime) {
        this.mhtOrderStartTime = mhtOrderStartTime;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setMhtOrderType(String mhtOrderType) {
        this.mhtOrderType = mhtOrderType;
    }

    public void setMhtCurrencyType(String mhtCurrencyType) {
        this.mhtCurrencyType = mhtCurrencyType;
    }

    public void setMhtCharset(String mhtCharset) {
        this.mhtCharset = mhtCharset;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setMhtSignType(String mhtSignType) {
        this.mhtSignType = mhtSignType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMhtSignature(String mhtSignature) {
        this.mhtSignature = mhtSignature;
    }

    public String getJuhe_orderId() {
        return juhe_orderId;
    }
}
