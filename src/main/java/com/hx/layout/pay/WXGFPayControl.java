/*
 * Fills a PudTencentParams from the server's WXGFPayParamsResponse, adding the order id, a fixed
 * channel code, the package name and the screen orientation. The payment then starts through the
 * shared HXMethod instance. PayControl calls AccountController.prepareWechatPay before performPay,
 * and nothing is reported back from here.
 */
package com.hx.layout.pay;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.ScreenType;
import com.hx.layout.bean.response.pay.WXGFPayParamsResponse;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.util.LogUtil;
import com.raldanor.safetypay.PudSafePayConstans;
import com.raldanor.safetypay.bean.PudTencentParams;
import com.raldanor.safetypay.hx.HXMethod;

public class WXGFPayControl extends BaseControl {

    private WXGFPayParamsResponse payParams;

    public WXGFPayControl(Context mContext, WXGFPayParamsResponse payParams) {
        super(mContext);

        this.payParams = payParams;
    }

    public void performPay(String orderId) {
        LogUtil.i("WXGFPayControl--Method:performPay--" + orderId);
        HXMethod method = HXMethod.getMethod();
        PudTencentParams params = new PudTencentParams();
        // Fixed code for this channel; WXXYTPayControl sends "10001" instead.
        params.setJhPayChannelType("10201");// 充值方式编号
        params.setJhPackageName(mContext.getPackageName());
        params.setJuhe_orderId(orderId);

        // Only SCREEN_LAND gives landscape; any other value of screenOrientation gives portrait.
        if (UrlConstants.screenOrientation == ScreenType.SCREEN_LAND) {
            params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_LANDSCAPE);
        } else {
            params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_PORTRAIT);
        }

        // The seven response fields are copied one to one without checks.
        params.setAppId(payParams.getAppId());
        params.setPartnerId(payParams.getPartnerId());
        params.setPrepayId(payParams.getPrepayId());
        params.setPackageValue(payParams.getPackageValue());
        params.setNonceStr(payParams.getNonceStr());
        params.setTimeStamp(payParams.getTimeStamp());
        params.setSign(payParams.getSign());

        LogUtil.i("WXGFPayControl--payParamsResponse" + payParams.toString());
        // mContext must be an Activity, or this cast throws ClassCastException.
        method.start((Activity) mContext, params);
    }

}
