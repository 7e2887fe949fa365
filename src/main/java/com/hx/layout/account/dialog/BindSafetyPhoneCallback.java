/*
 * Handles the phone-binding result for BindSafetyDialog: the loading dialog is closed either way.
 * On status 1 the data is taken as the token string for onTokenReceived, and the dialog's
 * inputPhone is reported to updateBindPhone.
 */
package com.hx.layout.account.dialog;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class BindSafetyPhoneCallback implements ActionCallBack {
    final BindSafetyDialog dialog;

    BindSafetyPhoneCallback(BindSafetyDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int status, Object data) {
        AccountController.getInstance().dismissLoadingDialog();
        if (status == 1) {
            dialog.onTokenReceived((String) data);
            AccountController.getInstance().updateBindPhone(dialog.inputPhone);
        }
    }
}
