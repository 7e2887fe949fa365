/*
 * Contract for starting a payment from an activity, with results reported through YLPayCallBack.
 */
package com.rennotia.supersdk.face;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;

public interface IPay {
    void Pay(Activity activity, PayParams payParams, YLPayCallBack payCallBack);
}
