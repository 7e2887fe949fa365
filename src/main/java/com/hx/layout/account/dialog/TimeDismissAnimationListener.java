/*
 * Ends TimePickerDialog's animated close: when the exit animation finishes, it calls
 * dismissDirectly.
 */
package com.hx.layout.account.dialog;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class TimeDismissAnimationListener implements Animation.AnimationListener {
    final TimePickerDialog dialog;

    TimeDismissAnimationListener(TimePickerDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // dismissDirectly calls Dialog.dismiss and so skips the overridden dismiss; calling
        // dismiss here would start the exit animation again instead of closing the dialog.
        dialog.dismissDirectly();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
