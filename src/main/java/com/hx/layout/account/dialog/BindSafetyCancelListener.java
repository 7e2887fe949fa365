/*
 * Handles a cancel of BindSafetyDialog the same way its back button does: the dialog is dismissed
 * through AccountController, and a token already received is handed on with handleSafetyToken.
 */
package com.hx.layout.account.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class BindSafetyCancelListener implements DialogInterface.OnCancelListener {
    final BindSafetyDialog dialog;

    BindSafetyCancelListener(BindSafetyDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AccountController.getInstance().dismissBindSafetyDialog();
        // token stays null until onTokenReceived runs, so a cancel before that hands nothing on.
        if (!TextUtils.isEmpty(this.dialog.token)) {
            AccountController.getInstance().handleSafetyToken(this.dialog.token);
        }
    }
}
