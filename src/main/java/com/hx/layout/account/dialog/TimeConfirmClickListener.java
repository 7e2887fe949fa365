/*
 * Confirm button handler for TimePickerDialog; it passes the wheel's current time string to the
 * optional SelectDataCallBack, then closes the picker through AccountController.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class TimeConfirmClickListener implements View.OnClickListener {
    final TimePickerDialog dialog;

    TimeConfirmClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        if (dialog.mSelectDataCallBack != null) {
            // If no callback is set, the dialog still closes and the chosen time is not passed on.
            dialog.mSelectDataCallBack.onSelectDataResult(dialog.wheelMain.getTime());
        }
        AccountController.getInstance().dismissSelectTimeDialog();
    }
}
