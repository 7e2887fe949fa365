/*
 * Pay plug-in contract: PayManager passes the activity, order data and result listener straight
 * through.
 */
package com.syvavel.supersdk.face;

import android.app.Activity;

import com.syvavel.supersdk.callback.KuLPayCallBack;
import com.syvavel.supersdk.model.params.PayParams;

/**
 * 支付插件接口 (type 3)
 */
public interface IPay {

    void Pay(Activity activity, PayParams payParams, KuLPayCallBack payCallBack);
}
