// Stand-in for the ShengPay express SDK's com.shengpay.express.smc.vo.OrderInfo (vendor jar, not on
// Maven Central): the setters SFTPayControl calls, getUserIP, getSignOriginal and getOrderJson.
package com.shengpay.express.smc.vo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void setCharset(String value) {
        values.put("charset", value);
    }

    public void setMerchantNo(String value) {
        values.put("merchantNo", value);
    }

    public void setMerchantOrderNo(String value) {
        values.put("merchantOrderNo", value);
    }

    public void setProductName(String value) {
        values.put("productName", value);
    }

    public void setProductDesc(String value) {
        values.put("productDesc", value);
    }

    public void setCurrency(String value) {
        values.put("currency", value);
    }

    public void setAmount(String value) {
        values.put("amount", value);
    }

    public void setRequestTime(String value) {
        values.put("requestTime", value);
    }

    public void setOutMemberId(String value) {
        values.put("outMemberId", value);
    }

    public void setOutMemberRegistTime(String value) {
        values.put("outMemberRegistTime", value);
    }

    public void setOutMemberRegistIP(String value) {
        values.put("outMemberRegistIP", value);
    }

    public void setOutMemberVerifyStatus(String value) {
        values.put("outMemberVerifyStatus", value);
    }

    public void setOutMemberName(String value) {
        values.put("outMemberName", value);
    }

    public void setOutMemberMobile(String value) {
        values.put("outMemberMobile", value);
    }

    public void setBankCardType(String value) {
        values.put("bankCardType", value);
    }

    public void setBankCode(String value) {
        values.put("bankCode", value);
    }

    public void setNotifyUrl(String value) {
        values.put("notifyUrl", value);
    }

    public void setUserIP(String value) {
        values.put("userIP", value);
    }

    public void setExts(String value) {
        values.put("exts", value);
    }

    public void setSignType(String value) {
        values.put("signType", value);
    }

    public void setSignMsg(String value) {
        values.put("signMsg", value);
    }

    public String getUserIP() {
        return values.get("userIP");
    }

    /** The fields joined as name=value&..., in the order they were set. */
    public String getSignOriginal() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    public JSONObject getOrderJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
