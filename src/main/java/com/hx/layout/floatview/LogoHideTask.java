/*
 * Runs on the Timer thread. It posts to LogoHandler for the fade, then cancels and clears the
 * view's shared timer so the task runs only once.
 */
package com.hx.layout.floatview;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class LogoHideTask extends TimerTask {
	final LogoFloatView owner;

	LogoHideTask(LogoFloatView logoFloatView) {
		owner = logoFloatView;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(1);
		owner.timer.cancel();
		owner.timer = null;
	}
}
