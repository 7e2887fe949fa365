/*
 * Drives BindSafetyDialog's resend countdown from the result of an SMS code request: status 1
 * starts the countdown and shows the view, and any other status stops it.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class BindSafetyCodeCallback implements ActionCallBack {
    final BindSafetyDialog dialog;

    BindSafetyCodeCallback(BindSafetyDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int status, Object data) {
        if (status == 1) {
            dialog.getCodeAgainView.starRun();
            dialog.getCodeAgainView.setVisibility(View.VISIBLE);
        } else {
            dialog.getCodeAgainView.stopRun();
        }
    }
}
