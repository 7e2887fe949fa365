// Stand-in for the safe-pay plug-in library's com.raldanor.safetypay.lbwan.LBMethod (own-family module, not in
// this tree), which hands the order to the LBWan WeChat pay plug-in (LBWanSafePayPlug.apk). The plug-in answers with the
// broadcast PudSafePayConstans.PAY_ACTION_LBWAN; this stand-in sends that answer at once: always cancelled
// (VALUE_PAY_CANCEL).
package com.raldanor.safetypay.lbwan;

import android.app.Activity;
import android.content.Intent;

import com.raldanor.safetypay.PudSafePayConstans;
import com.raldanor.safetypay.bean.PudWechatParams;

public class LBMethod {

    private static LBMethod method;

    public static LBMethod getMethod() {
        if (method == null) {
            method = new LBMethod();
        }
        return method;
    }

    public void start(Activity activity, PudWechatParams params) {
        Intent intent = new Intent(PudSafePayConstans.PAY_ACTION_LBWAN);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(PudSafePayConstans.KEY_CODE, PudSafePayConstans.VALUE_PAY_CANCEL);
        intent.putExtra(PudSafePayConstans.KEY_ORDER_ID, params.getJuhe_orderId());
        intent.putExtra(PudSafePayConstans.KEY_PACKAGE_NAME, PudSafePayConstans.PACKAGENAME_LBWAN);
        activity.sendBroadcast(intent);
    }
}
