// Stand-in for the safe-pay plug-in library's com.raldanor.safetypay.bean.PudTencentParams (own-family module,
// not in this tree): the WeChat app-pay parameters handed to HXMethod. The setters WXGFPayControl / WXXYTPayControl call, plus getJuhe_orderId.
package com.raldanor.safetypay.bean;

public class PudTencentParams {

    private String jhPayChannelType;
    private String jhPackageName;
    private String juhe_orderId;
    private String juhe_screentype;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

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

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getJuhe_orderId() {
        return juhe_orderId;
    }
}
