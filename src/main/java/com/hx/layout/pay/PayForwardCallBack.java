/*
 * Passes every action type and its data unchanged to the PayControl's callback, reading the field
 * at call time so it reaches whatever callback the latest startPay set.
 */
package com.hx.layout.pay;

import com.hx.layout.callback.function.ActionCallBack;

class PayForwardCallBack implements ActionCallBack {

    final PayControl control;

    PayForwardCallBack(PayControl payControl) {
        this.control = payControl;
    }

    @Override
    public void onActionResult(int actionType, Object data) {

        control.callback.onActionResult(actionType, data);
    }

}
