/*
 * Drives one payment from request to channel. startPay picks the response type for the pay method,
 * and PayRequestControl submits the order in the background. PayResultDispatcher routes the
 * outcome to handlePayResult, handlePayFailure, handlePayNotice or notifyPaySuccess.
 * handlePayResult then hands the server's parameters to the channel control for the same pay
 * method. payInfo and callback are set by startPay and read by these later calls, so startPay must
 * run first; each startPay cancels the previous request before starting its own.
 */
package com.hx.layout.pay;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.bean.response.pay.AliPayParamsResponse;
import com.hx.layout.bean.response.pay.PayParamsResponse;
import com.hx.layout.bean.response.pay.SFTPayParamsResponse;
import com.hx.layout.bean.response.pay.WXGFH5PayParamsResponse;
import com.hx.layout.bean.response.pay.WXGFPayParamsResponse;
import com.hx.layout.bean.response.pay.WXXYTPayParamsResponse;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.ToastUtil;

public class PayControl extends BaseControl {

    /**
     * Package-private so PayForwardCallBack can read it at call time; replaced on every startPay.
     */
    ActionCallBack callback;
    private ActionCallBack resultCallBack;
    private PayInfoWrapper payInfo;
    private PayRequestControl requestControl;

    public PayControl(Context mContext) {
        super(mContext);

        // Created once and passed to every request this control starts.
        resultCallBack = new PayResultDispatcher(this);
    }

    private void payWithAliPay(AliPayParamsResponse payParams) {

        // Alipay's own result, action type 1 with the status string, goes through
        // PayForwardCallBack straight to the caller's callback, bypassing PayResultDispatcher.
        final AliPayControl payControl = new AliPayControl(mContext, payParams, new PayForwardCallBack(this));
        payControl.start();
    }

    /**
     * The SFT, H5, html and url channels report nothing back to callback from here.
     */
    private void payWithSft(SFTPayParamsResponse payParams) {

        SFTPayControl payControl = new SFTPayControl(mContext, payParams);
        payControl.start();

    }


    private void payWithWxH5(WXGFH5PayParamsResponse payParams) {

        new H5PayControl(mContext, payParams.getPayUrl()).start();
    }

    private void payWithWxGf(WXGFPayParamsResponse payParams, String orderId) {

        // orderId is payInfo.getOrder(), passed by handlePayResult.
        LogUtil.i("PayControl--Method:payToWXGF--" + orderId);
        WXGFPayControl payControl = new WXGFPayControl(mContext, payParams);
        payControl.performPay(orderId);
    }

    private void payWithWxXyt(WXXYTPayParamsResponse payParams, String orderId) {

        WXXYTPayControl payControl = new WXXYTPayControl(mContext, payParams);
        payControl.performPay(orderId);
    }


    /**
     * Reached when the request reports type 4; the caller sees it as 5.
     */
    final void notifyPaySuccess() {
        if(callback != null) {
            callback.onActionResult(5, null);
        }
    }

    /**
     * data is the parsed response whose type follows the class startPay chose for the same pay
     * method; for example, method 9 requested WXGFPayParamsResponse and is cast to it here.
     * Methods not listed do nothing.
     */
    final void handlePayResult(Object data) {
        int payMethod = payInfo.getPayMethod();

        LogUtil.i("PayControl--Method:payToWXGF--paySuccess=" + payMethod);
        if (payMethod == 1) {
            payWithAliPay((AliPayParamsResponse) data);

        } else if (payMethod == 2) {
            LogUtil.i("--------正在进入盛付通支付");
            SFTPayParamsResponse sftPayParamsResponse = (SFTPayParamsResponse) data;
            LogUtil.i("--------------String:"+sftPayParamsResponse.toString());
            payWithSft(sftPayParamsResponse);

        } else if (payMethod == 3) {
            handleResultWrapper(data);

        } else if (payMethod == 4) {
            payWithHtml((String) data);

        } else if (payMethod == 5) {
            payWithUrl((String) data);

        }  else if (payMethod == 8) {
            AccountController.getInstance().prepareWechatPay();
            payWithWxXyt((WXXYTPayParamsResponse) data, payInfo.getOrder());

        } else if (payMethod == 9) {
            AccountController.getInstance().prepareWechatPay();
            payWithWxGf((WXGFPayParamsResponse) data, payInfo.getOrder());

        } else if (payMethod == 12) {
            payWithWxH5((WXGFH5PayParamsResponse) data);
        }
    }

    /**
     * A String or a ResultWrapper's error message is shown as a toast; any other data shows
     * nothing. The caller always gets type 6 when callback is set.
     */
    final void handlePayFailure(Object data) {
        if (data instanceof String) {
            ToastUtil.show((String) data, mContext);
        } else if (data instanceof ResultWrapper) {
            ToastUtil.show(((ResultWrapper) data).getErrcMsg(), mContext);
        }

        if (callback != null) {
            callback.onActionResult(6, null);
        }
    }

    /**
     * Only String data is shown; the caller gets type 3.
     */
    final void handlePayNotice(Object data) {
        if (data instanceof String) {
            ToastUtil.show((String) data, mContext);
        }

        if (callback != null) {
            callback.onActionResult(3, null);
        }
    }

    /**
     * State "1" reports 5; a null result or any other state reports 6. callback is used without a
     * null check, so startPay must have been given a non-null one.
     */
    private void handleResultWrapper(Object data) {
        ResultWrapper result = (ResultWrapper) data;
        if (result != null && result.getState().equals("1")) {
            callback.onActionResult(5, null);
        } else {
            callback.onActionResult(6, null);
        }
    }

    private void payWithUrl(String url) {
        new PayUrlControl(mContext, url).start();
    }

    /**
     * 如果是Html的格式则打开，否则提示支付失败
     */
    private void payWithHtml(String html) {

        // Only space characters are removed, so "<html >" passes while tags broken by tabs or
        // newlines do not. The unmodified html is what gets opened.
        String checkHtml = html.replaceAll(" ", "");
        if (checkHtml.contains("<html>") && checkHtml.contains("</html>")) { // 只要包含<html></html>，则认为是html字符串
            new HtmlPayControl(mContext, html).start();

        } else {
            ToastUtil.show("支付失败，请稍后重试", mContext);
            callback.onActionResult(6, null);
        }
    }

    /**
     * Only pay methods 1, 2, 3, 4, 5, 8, 9 and 12 start a request, each with the response type that
     * handlePayResult casts to.
     */
    public void startPay(PayInfoWrapper payInfo, ActionCallBack callback) {

        this.payInfo = payInfo;
        this.callback = callback;

        // Cancels the request from the previous call, since requestControl is not yet replaced.
        cancelPay();

        Class clazz = null;

        LogUtil.i("mPayInfoWrapper.getPayMethod():" + this.payInfo.getPayMethod());
        if (this.payInfo.getPayMethod() == 1) {
            clazz = AliPayParamsResponse.class;
        } else if (this.payInfo.getPayMethod() == 2) {
            clazz = SFTPayParamsResponse.class;
        } else if (this.payInfo.getPayMethod() == 4) {
            clazz = String.class;
        } else if (this.payInfo.getPayMethod() == 5) {
            clazz = String.class;
        } else if (this.payInfo.getPayMethod() == 8) {
            clazz = WXXYTPayParamsResponse.class;
        } else if (this.payInfo.getPayMethod() == 9) {
            clazz = WXGFPayParamsResponse.class;
        }  else if (this.payInfo.getPayMethod() == 12) {
            clazz = WXGFH5PayParamsResponse.class;
        } else if (this.payInfo.getPayMethod() == 3) {
            clazz = PayParamsResponse.class;
        } else {
            // An unsupported method shows a toast and returns without calling callback or starting
            // a request.
            ToastUtil.show("当前充值方式未开通，请尝试其他充值方式", mContext);
            return;
        }

        // A fresh PayRequestControl per call, so cancelPay can reach only the latest request.
        requestControl = new PayRequestControl(mContext);
        requestControl.startRequest(this.payInfo, clazz, resultCallBack);
    }

    public void cancelPay() {
        if (requestControl != null) {
            requestControl.cancelRequest();
        }
    }

}
