/*
 * When AccountCenterDialog is cancelled, closes any loading dialog still open and then closes the
 * whole account center through AccountController.
 */
package com.hx.layout.account.dialog;

import android.content.DialogInterface;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final AccountCenterDialog dialog;

    DialogCancelListener(AccountCenterDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AccountController.getInstance().dismissLoadingDialog();
        AccountController.getInstance().closeAccountCenter();
    }
}
