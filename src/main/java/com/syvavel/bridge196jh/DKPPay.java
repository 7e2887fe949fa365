/*
 * Passes a payment request to DKPSDK.pay, which checks the username, creates an order on the
 * bridge's server and only then starts the YLSuperSDK payment.
 */
package com.syvavel.bridge196jh;

import android.app.Activity;

import com.syvavel.supersdk.callback.KuLPayCallBack;
import com.syvavel.supersdk.face.IPay;
import com.syvavel.supersdk.model.params.PayParams;

/**
 * 支付实现类
 * Package:com.syvavel.bridge196jh
 */

public class DKPPay implements IPay {

    @Override
    public void Pay(Activity context, PayParams payParams, KuLPayCallBack payCallBack) {
        DKPSDK.getInstance().pay(context, payParams, payCallBack);
    }
}
