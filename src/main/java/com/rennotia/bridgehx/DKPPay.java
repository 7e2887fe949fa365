/*
 * Passes a payment request and its callback to the DKPSDK singleton's pay method without change,
 * and keeps no state.
 */
package com.rennotia.bridgehx;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.face.IPay;
import com.rennotia.supersdk.model.params.PayParams;

public class DKPPay implements IPay {
    @Override
    public void Pay(Activity context, PayParams payParams, YLPayCallBack payCallBack) {
        DKPSDK.getInstance().pay(context,payParams,payCallBack);
    }
}
