/*
 * Click handler for the cancel button of CityPickerDialog; it keeps a reference to the dialog but
 * closes it through AccountController's shared instance, not through the dialog itself.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class CancelClickListener implements View.OnClickListener {
    final CityPickerDialog dialog;

    CancelClickListener(CityPickerDialog dialog) {
        this.dialog = dialog;
        // The guarded line never runs, since Boolean.FALSE unboxes to false; it only references
        // AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        AccountController.getInstance().dismissSelectAddressDialog();
    }
}
