/*
 * Handles the password check sent by submitPassword: closes the loading dialog that submitPassword
 * opened, and only on status 1 moves the dialog to the phone stage; on failure it stays on the
 * password stage.
 */
package com.hx.layout.account.dialog;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class BindSafetyVerifyCallback implements ActionCallBack {
    final BindSafetyDialog dialog;

    BindSafetyVerifyCallback(BindSafetyDialog dialog) {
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
            dialog.showPhoneStage();
        }
    }
}
