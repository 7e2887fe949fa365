/*
 * Continue button handler for IdCardTipDialog; it closes the tip and reopens the ID card dialog
 * through AccountController with the same context and username.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class IdCardContinueClickListener implements View.OnClickListener {
    final IdCardTipDialog dialog;

    IdCardContinueClickListener(IdCardTipDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        // The tip is dismissed before the next dialog is shown.
        AccountController.getInstance().dismissIdCardDialog();
        if (dialog.actionCallback != null) {
            // Mode 2 is used when a callback exists and mode 1 when it is null; in the second case
            // the null callback is passed on as is.
            AccountController.getInstance().showIdCardDialog(dialog.mContext, dialog.actionCallback, 2, false, null, null, dialog.username);
        } else {
            AccountController.getInstance().showIdCardDialog(dialog.mContext, dialog.actionCallback, 1, false, null, null, dialog.username);
        }
    }
}
