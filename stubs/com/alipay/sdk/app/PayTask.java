// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (served only as an AAR): the members the
// pay package calls. It answers "cancelled by the user" (resultStatus 6001) unless a test set paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean paid = false;

    /** Test hook: true makes the next pay calls answer paid (resultStatus 9000). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
