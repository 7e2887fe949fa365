/*
 * Copies server-issued parameters into the payment library's OrderInfo and serializes it to JSON.
 * The JSON is opened through GameNavigator.openSftPay on the Activity behind the context. start
 * rebuilds the JSON on every call and reports no result back.
 */
package com.hx.layout.pay;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.response.pay.SFTPayParamsResponse;
import com.hx.layout.manager.GameNavigator;
import com.hx.layout.util.ContextHelper;
import com.hx.layout.util.LogUtil;
import com.shengpay.express.smc.utils.StringUtils;
import com.shengpay.express.smc.vo.OrderInfo;

public class SFTPayControl extends BaseControl {

    private SFTPayParamsResponse payParams;

    public SFTPayControl(Context mContext, SFTPayParamsResponse payParams) {
        super(mContext);

        this.payParams = payParams;
    }

    private String buildOrderJson() {

        // 下面的所有参数，都是从 我方的服务器 返回
        OrderInfo orderInfo = new OrderInfo();

        orderInfo.setCharset(payParams.getCharset());
        orderInfo.setMerchantNo(payParams.getMerchantNo());
        orderInfo.setMerchantOrderNo(payParams.getMerchantOrderNo());
        orderInfo.setProductName(payParams.getProductName());
        // Product description, bank card type and bank code are set only when StringUtils.hasText
        // accepts them, so empty values stay unset. Every other field is copied unconditionally.
        if (StringUtils.hasText(payParams.getProductDesc())) {
            orderInfo.setProductDesc(payParams.getProductDesc());
        }
        orderInfo.setCurrency(payParams.getCurrency());
        orderInfo.setAmount(payParams.getAmount());
        orderInfo.setRequestTime(payParams.getRequestTime());
        orderInfo.setOutMemberId(payParams.getOutMemberId());
        orderInfo.setOutMemberRegistTime(payParams.getOutMemberRegistTime());
        orderInfo.setOutMemberRegistIP(payParams.getOutMemberRegistIP());
        orderInfo.setOutMemberVerifyStatus(payParams.getOutMemberVerifyStatus());
        orderInfo.setOutMemberName(payParams.getOutMemberName());
        orderInfo.setOutMemberMobile(payParams.getOutMemberMobile());
        if (StringUtils.hasText(payParams.getBankCardType())) {
            orderInfo.setBankCardType(payParams.getBankCardType());
        }
        if (StringUtils.hasText(payParams.getBankCode())) {
            orderInfo.setBankCode(payParams.getBankCode());
        }
        orderInfo.setNotifyUrl(payParams.getNotifyUrl());
        orderInfo.setUserIP(payParams.getUserIp());
        // Logs the user IP as received and as stored, so the two can be compared.
        LogUtil.i("mPayParams.getUserIp():" + payParams.getUserIp() + "----orderInfo.getUserIP():" + orderInfo.getUserIP());
        orderInfo.setExts(payParams.getExts());
        orderInfo.setSignType(payParams.getSignType());

        orderInfo.getSignOriginal();
        // 签名由我方服务器生成
        orderInfo.setSignMsg(payParams.getSignMsg());

        // The string form of getOrderJson's result is what openSftPay receives.
        return orderInfo.getOrderJson().toString();
    }

    public void start() {
        GameNavigator.openSftPay(ContextHelper.getActivity(mContext), buildOrderJson());
    }

}
