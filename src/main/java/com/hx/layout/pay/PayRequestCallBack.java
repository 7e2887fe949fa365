/*
 * Supplies the work and result hooks for a RequestTask. doInBackground submits the payment through
 * ApiRequests.submitPayment, parsing into resultType. onResponse passes data or message to the
 * PayRequestControl's callback, which PayControl sets to PayResultDispatcher.
 */
package com.hx.layout.pay;

import com.hx.layout.api.ApiRequests;
import com.hx.layout.base.ApiException;
import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.callback.function.RequestCallBack;

class PayRequestCallBack implements RequestCallBack {

    final PayRequestControl control;
    final Class resultType;
    final PayInfoWrapper payInfo;

    PayRequestCallBack(PayRequestControl control, Class resultType, PayInfoWrapper payInfo) {

        this.control = control;
        this.resultType = resultType;
        this.payInfo = payInfo;
    }

    @Override
    public Object doInBackground() throws ApiException {

        Object result = null;
        try {
            // Any exception, including an ApiException from this call, is replaced by one with a
            // fixed message, so the caller sees only that message.
            result = ApiRequests.submitPayment(resultType, control.mContext, payInfo);

        } catch (final Exception e) {
            throw new ApiException("支付失败，请稍后重试！");
        }

        return result;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int code, String message, Object data) {

        // Data takes priority. The message is passed only when data is null. The RequestTask codes
        // 1 (success) and 2 (failure) become PayResultDispatcher's 5 and 6; 3 stays 3.
        int type = code == 1 ? 5 : code == 2 ? 6 : code;
        // With no callback set the response is dropped.
        if (control.callback != null) {
            if (data != null) {
                control.callback.onActionResult(type, data);
            } else {
                control.callback.onActionResult(type, message);
            }
        }

    }

}
