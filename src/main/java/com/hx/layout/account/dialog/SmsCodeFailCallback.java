/*
 * Handles only failure of UpdatePasswordDialog's SMS code request: any status other than 1 stops
 * the countdown that onClick started, and on success the countdown keeps running.
 */
package com.hx.layout.account.dialog;

import com.hx.layout.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class SmsCodeFailCallback implements ActionCallBack {
    final UpdatePasswordDialog dialog;

    SmsCodeFailCallback(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int status, Object data) {
        if (status != 1) {
            dialog.getCodeView.stopRun();
        }
    }
}
