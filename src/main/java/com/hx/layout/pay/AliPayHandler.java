/*
 * Receives the raw pay result that AliPayTask posts and splits it into semicolon-separated fields.
 * It pulls out the resultStatus value and reports it to the owning control's callback as action
 * type 1.
 */
package com.hx.layout.pay;

import android.os.Handler;
import android.os.Message;

class AliPayHandler extends Handler {

    final AliPayControl payControl;

    AliPayHandler(AliPayControl payControl) {
        this.payControl = payControl;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The String that AliPayTask.run put in msg.obj.
        String resultInfo = (String) msg.obj;

        // 从支付宝返回的结果中取出 resultStatus 字段
        String ret = "";
        try {
            // A later resultStatus segment overwrites an earlier one; an exception, such as from a
            // null result, is printed and leaves ret as it was.
            String[] fields = resultInfo.split(";");
            int length = fields.length;
            for (int i = 0; i < length; ++i) {
                String text = fields[i];

                if (text.startsWith("resultStatus")) {
                    ret = payControl.parseField(text, "resultStatus");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ret starts as an empty string, so when no segment matches the callback gets type 1 with
        // an empty string.
        if (ret != null) {
            if (payControl.callback != null) {
                payControl.callback.onActionResult(1, ret.trim());
            }
        } else {
            if (payControl.callback != null) {
                payControl.callback.onActionResult(6, null);
            }
        }
    }
}
