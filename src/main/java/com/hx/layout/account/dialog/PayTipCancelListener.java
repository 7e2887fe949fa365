/*
 * When PayTipDialog is cancelled, for example by the back key since the dialog is cancelable, this
 * listener drops the package receiver and reports result 3, just as the close button does.
 */
package com.hx.layout.account.dialog;

import android.content.DialogInterface;

import com.rennotia.fixpatch.AntilazyLoad;

class PayTipCancelListener implements DialogInterface.OnCancelListener {
    final PayTipDialog dialog;

    PayTipCancelListener(PayTipDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.unregisterPackageReceiver();
        // actionCallback is not null-checked here, so the dialog must be built with a callback.
        dialog.actionCallback.onActionResult(3, null);
    }
}
