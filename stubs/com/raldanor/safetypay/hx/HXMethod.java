// Stand-in for the safe-pay plug-in library's com.raldanor.safetypay.hx.HXMethod (own-family module, not in
// this tree), which hands the order to the HX WeChat pay plug-in (HXSafePayPlug.apk). The plug-in answers with the
// broadcast PudSafePayConstans.PAY_ACTION_HX; this stand-in sends that answer at once: always cancelled
// (VALUE_PAY_CANCEL).
package com.raldanor.safetypay.hx;

import android.app.Activity;
import android.content.Intent;

import com.raldanor.safetypay.PudSafePayConstans;
import com.raldanor.safetypay.bean.PudTencentParams;

public class HXMethod {

    private static HXMethod method;

    public static HXMethod getMethod() {
        if (method == null) {
            method = new HXMethod();
        }
        return method;
    }

    public void start(Activity activity, PudTencentParams params) {
        Intent intent = new Intent(PudSafePayConstans.PAY_ACTION_HX);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(PudSafePayConstans.KEY_CODE, PudSafePayConstans.VALUE_PAY_CANCEL);
        intent.putExtra(PudSafePayConstans.KEY_ORDER_ID, params.getJuhe_orderId());
        intent.putExtra(PudSafePayConstans.KEY_PACKAGE_NAME, PudSafePayConstans.PACKAGENAME_HX);
        activity.sendBroadcast(intent);
    }
}
