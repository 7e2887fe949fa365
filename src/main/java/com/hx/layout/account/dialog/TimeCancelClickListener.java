/*
 * Cancel button handler for TimePickerDialog; it reports nothing to the date callback and only
 * asks AccountController's shared instance to close the time picker.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class TimeCancelClickListener implements View.OnClickListener {
    final TimePickerDialog dialog;

    TimeCancelClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        AccountController.getInstance().dismissSelectTimeDialog();
    }
}
