/*
 * Animation listener for BaseDialog's fade-in. When the animation ends it calls initListener on
 * the dialog, so subclass listeners are attached only after the content is fully visible.
 */
package com.hx.layout.base;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class ShowEndListener implements Animation.AnimationListener {
    final BaseDialog dialog;

    ShowEndListener(BaseDialog dialog) {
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
        dialog.initListener();
    }
}
