/*
 * Hides LogoFloatView's panel when the fade animation ends, so the panel vanishes only after the
 * 300 ms fade finishes. Start and repeat events are ignored.
 */
package com.hx.layout.floatview;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class LogoFadeListener implements Animation.AnimationListener {
	final LogoFloatView owner;

	LogoFadeListener(LogoFloatView logoFloatView) {
		owner = logoFloatView;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.hideHandle();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
