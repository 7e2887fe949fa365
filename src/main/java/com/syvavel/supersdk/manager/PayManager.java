/*
 * Singleton that routes payment requests to the optional type-3 pay plug-in built by
 * ComponentFactory; the order data and listener pass through unchanged.
 */
package com.syvavel.supersdk.manager;

import android.app.Activity;

import com.syvavel.bridge196jh.deep.util.LogUtil;
import com.syvavel.supersdk.callback.KuLPayCallBack;
import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.ComponentFactory;
import com.syvavel.supersdk.face.IPay;
import com.syvavel.supersdk.model.params.PayParams;

/**
 * 支付插件管理 (type 3)
 */
public class PayManager {
    private static PayManager instance = null;
    private IPay payPlugin;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    private PayManager() {

    }

    /**
     * Creates the plug-in only while none is held, so a second call keeps the first instance and a
     * null result lets a later call retry.
     */
    public void initialize() {
        if (payPlugin == null) {
            payPlugin = (IPay) ComponentFactory.getInstance().createComponent(KuLSuperConstants.TYPE_PAY);
        }
    }

    /**
     * Without a pay plug-in the payment fails at once.
     */
    public void Pay(Activity activity, PayParams payParams, KuLPayCallBack payCallBack) {
        if (payPlugin == null) {
            LogUtil.e("PayManager.Pay: assets/syvavel_face.plugin 中没有可用的支付插件(type 3)");
            payCallBack.onPayFailed();
            return;
        }
        // From here the plug-in alone decides which KuLPayCallBack methods fire.
        payPlugin.Pay(activity, payParams, payCallBack);
    }
}
