/*
 * Builds an order string from server-supplied Alipay parameters and hands it to an AliPayTask
 * thread. The result comes back through mHandler, an AliPayHandler bound to this control. The
 * handler pulls the status out with parseField and reports it on callback. mHandler and callback
 * are package-private so the task and the handler can reach them.
 */
package com.hx.layout.pay;

import android.content.Context;
import android.os.Handler;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.response.pay.AliPayParamsResponse;
import com.hx.layout.callback.function.ActionCallBack;

public class AliPayControl extends BaseControl {

    /**
     * Created when the control is constructed, so the constructing thread must have a Looper; pay
     * results are delivered on that thread.
     */
    Handler mHandler = new AliPayHandler(this);
    ActionCallBack callback;

    private AliPayParamsResponse payParams;

    public AliPayControl(Context mContext, AliPayParamsResponse payParams, ActionCallBack callback) {
        super(mContext);

        this.payParams = payParams;
        this.callback = callback;
    }

    /**
     * Every value is wrapped in double quotes and fields are joined with &, while service and
     * payment_type are fixed. For example, partner P and total_fee 0.01 start the string as
     * partner="P"&total_fee="0.01"&notify_url="…".
     */
    private String buildOrderString() {
        String orderString = "";

        orderString += "partner=\"" + payParams.getPartner() + "\"";
        orderString += "&";
        orderString += "total_fee=\"" + payParams.getTotal_fee() + "\"";
        orderString += "&";
        orderString += "notify_url=\"" + payParams.getNotify_url() + "\"";
        orderString += "&";
        orderString += "seller_id=\"" + payParams.getSeller_id() + "\"";
        orderString += "&";
        orderString += "out_trade_no=\"" + payParams.getOut_trade_no() + "\"";
        orderString += "&";
        orderString += "subject=\"" + payParams.getSubject() + "\"";
        orderString += "&";
        orderString += "body=\"" + payParams.getBody() + "\"";
        orderString += "&service=\"mobile.securitypay.pay\"";
        orderString += "&payment_type=\"1\"";
        orderString += "&_input_charset=\"" + payParams.get_input_charset() + "\"";
        orderString += "&sign=\"" + payParams.getSign() + "\"";
        orderString += "&sign_type=\"" + payParams.getSign_type() + "\"";

        return orderString;
    }

    /**
     * Returns the text between key={ and the first } anywhere in text; for example,
     * resultStatus={42} with key resultStatus gives 42.
     */
    final String parseField(String text, String key) {
        String format = key + "={";
        int offset = text.indexOf(format);

        int start = offset + format.length();
        int stop = text.indexOf("}");

        return text.substring(start, stop);
    }

    public void start() {
        final String orderText = buildOrderString();

        // Returns at once; the blocking pay call runs on the new thread.
        new AliPayTask(this, orderText).start();
    }

}
