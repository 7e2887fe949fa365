/*
 * Routes PayRequestCallBack's mapped codes to PayControl: 4 to notifyPaySuccess, 5 to
 * handlePayResult, 6 to handlePayFailure and 3 to handlePayNotice. Any other code is ignored.
 */
package com.hx.layout.pay;

import com.hx.layout.callback.function.ActionCallBack;

class PayResultDispatcher implements ActionCallBack {

    final PayControl control;

    PayResultDispatcher(PayControl payControl) {
        this.control = payControl;
    }

    @Override
    public void onActionResult(int actionType, Object data) {

        if (actionType == 4) {
            control.notifyPaySuccess();

        } else if (actionType == 5) {
            control.handlePayResult(data);

        } else if (actionType == 6) {
            control.handlePayFailure(data);

        } else if (actionType == 3) {
            control.handlePayNotice(data);
        }
    }

}
