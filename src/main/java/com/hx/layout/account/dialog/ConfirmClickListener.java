/*
 * Confirms the city picker: it stores the current selection in confirmedIndices, passes the names
 * and indices to the caller's callback if one was set, then closes the dialog through
 * AccountController.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class ConfirmClickListener implements View.OnClickListener {
    final CityPickerDialog dialog;

    ConfirmClickListener(CityPickerDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        // Copied before the callback runs, so the value the callback receives is also kept on the
        // dialog as the confirmed one.
        dialog.confirmedIndices = dialog.selectedIndices;
        if (dialog.mSelectAddressCallBack != null) {
            dialog.mSelectAddressCallBack.onSelectAddressResult(dialog.selectedNames, dialog.confirmedIndices);
        }
        AccountController.getInstance().dismissSelectAddressDialog();
    }
}
