package com.hx.layout.floatview;

import android.view.View;

import com.rennotia.fixpatch.AntilazyLoad;

class LogoClickListener implements View.OnClickListener {
	final LogoFloatView owner;

	LogoClickListener(LogoFloatView logoFloatView) {
		owner = logoFloatView;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View v) {
		// A visible panel fades and then hides. A hidden panel appears at once, without animation,
		// and onStart schedules its fade after hideDelay.
		if (owner.handleVisible)
			owner.handleLayout.startAnimation(owner.fadeAnimation);
		else {
			owner.showHandle();
			owner.onStart();
		}
	}
}
