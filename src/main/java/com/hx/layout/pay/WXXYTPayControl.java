/*
 * Fills a PudWechatParams from the server's WXXYTPayParamsResponse, adding the order id, a fixed
 * channel code, the package name and the screen orientation. The payment then starts through the
 * shared LBMethod instance. The class is marked @Deprecated, yet PayControl uses it for pay method
 * 8 after calling AccountController.prepareWechatPay.
 */
package com.hx.layout.pay;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.ScreenType;
import com.hx.layout.bean.response.pay.WXXYTPayParamsResponse;
import com.hx.layout.constant.UrlConstants;
import com.raldanor.safetypay.PudSafePayConstans;
import com.raldanor.safetypay.bean.PudWechatParams;
import com.raldanor.safetypay.lbwan.LBMethod;

@Deprecated
public class WXXYTPayControl extends BaseControl {

    private WXXYTPayParamsResponse payParams;

    public WXXYTPayControl(Context mContext, WXXYTPayParamsResponse payParams) {
        super(mContext);

        this.payParams = payParams;
    }

    public void performPay(String orderId) {

        LBMethod method = LBMethod.getMethod();
        PudWechatParams params = new PudWechatParams();
        // Fixed code for this channel; WXGFPayControl sends "10201" instead.
        params.setJhPayChannelType("10001");// 充值方式编号
        params.setJhPackageName(mContext.getPackageName());
        params.setJuhe_orderId(orderId);

        // Only SCREEN_LAND gives landscape; any other value of screenOrientation gives portrait.
        if (UrlConstants.screenOrientation == ScreenType.SCREEN_LAND) {
            params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_LANDSCAPE);
        } else {
            params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_PORTRAIT);
        }

        // Response fields are copied one to one without checks; payChannelType here comes from the
        // response and is separate from the fixed code set above.
        params.setAppId(payParams.getAppId());
        params.setMhtOrderNo(payParams.getMhtOrderNo());
        params.setMhtOrderName(payParams.getMhtOrderName());
        params.setMhtOrderAmt(payParams.getMhtOrderAmt());
        params.setMhtOrderDetail(payParams.getMhtOrderDetail());
        params.setMhtOrderStartTime(payParams.getMhtOrderStartTime());
        params.setNotifyUrl(payParams.getNotifyUrl());
        params.setMhtOrderType(payParams.getMhtOrderType());
        params.setMhtCurrencyType(payParams.getMhtCurrencyType());
        params.setMhtCharset(payParams.getMhtCharset());
        params.setPayChannelType(payParams.getPayChannelType());
        params.setMhtSignType(payParams.getMhtSignType());
        params.setMsg(payParams.getMsg());
        params.setMhtSignature(payParams.getMhtSignature());

        // mContext must be an Activity, or this cast throws ClassCastException; nothing is
        // reported back to PayControl.
        method.start((Activity) mContext, params);

    }

}
