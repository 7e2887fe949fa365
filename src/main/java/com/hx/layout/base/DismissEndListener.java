/*
 * Animation listener for BaseDialog.dismissAnimated. Only the end callback acts: it dismisses the
 * dialog once the 300 ms fade-out finishes, so the view stays on screen during the fade.
 */
package com.hx.layout.base;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class DismissEndListener implements Animation.AnimationListener {

    final BaseDialog dialog;

    DismissEndListener(BaseDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }
}
