/*
 * TimerTask that, when its Timer fires, posts message 1 to the given handler and then cancels that
 * Timer so that it fires only once.
 */
package com.hx.layout.dialog2;

import android.os.Handler;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;
import java.util.TimerTask;

class TimeoutTask  extends TimerTask {
	final LoginDialog owner;
	final Handler handler;
	final Timer timer;
	
	TimeoutTask(LoginDialog owner,Handler handler,Timer timer){
		this.owner=owner;
		this.handler=handler;
		this.timer=timer;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void run() {
		// run executes on the Timer's thread, and posting to the handler moves the follow-up work
		// onto the handler's thread.
		handler.sendEmptyMessage(1);
		// the only task: its thread ends with it
		timer.cancel();
	}
}
