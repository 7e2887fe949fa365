/*
 * Finishes CityPickerDialog's close once its exit animation has run; only the end callback does
 * anything, and the start and repeat callbacks are empty.
 */
package com.hx.layout.account.dialog;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class DismissAnimationListener implements Animation.AnimationListener {
    final CityPickerDialog dialog;

    DismissAnimationListener(CityPickerDialog dialog) {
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
        // The close waits for the animation to end, so the exit animation is visible before the
        // dialog goes away.
        dialog.dismissSuper();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
