/*
 * Worker thread that calls the SDK's blocking PayTask.pay with the order string and posts the
 * returned string to the control's handler, so the result is handled on the handler's thread.
 */
package com.hx.layout.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayTask extends Thread {

    final String orderString;
    final AliPayControl payControl;

    AliPayTask(AliPayControl payControl, String orderString) {

        this.payControl = payControl;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        // mContext must be an Activity, or this cast throws ClassCastException.
        PayTask aliPay = new PayTask((Activity) payControl.mContext);
        String result = aliPay.pay(orderString, true);

        Message msg = new Message();
        msg.obj = result;
        payControl.mHandler.sendMessage(msg);
    }

}
