/*
 * Opens payUrl with GameNavigator.openWxH5Pay using the Activity behind the context, the same call
 * H5PayControl makes; PayControl uses it for pay method 5.
 */
package com.hx.layout.pay;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.manager.GameNavigator;
import com.hx.layout.util.ContextHelper;

public class PayUrlControl extends BaseControl {

    private String payUrl;

    public PayUrlControl(Context mContext, String payUrl) {
        super(mContext);

        this.payUrl = payUrl;
    }

    public void start() {
        GameNavigator.openWxH5Pay(ContextHelper.getActivity(mContext), payUrl);
    }

}
