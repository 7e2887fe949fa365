/*
 * Starts the panel fade for every message, whatever its code, on the handler's own thread. This
 * lets LogoHideTask trigger the fade from its Timer thread.
 */
package com.hx.layout.floatview;

import android.os.Handler;
import android.os.Message;

import com.rennotia.fixpatch.AntilazyLoad;

class LogoHandler extends Handler {
	final LogoFloatView owner;

	LogoHandler(LogoFloatView logoFloatView) {
		owner = logoFloatView;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.handleLayout.startAnimation(owner.fadeAnimation);
	}
}
