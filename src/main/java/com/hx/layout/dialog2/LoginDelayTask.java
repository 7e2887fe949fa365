/*
 * Bridges the delay back to the handler's thread: once the scheduled time passes, it sends an
 * empty message to the handler. When LoginBackdoorDialog builds this task, the handler is a
 * LoginTimeoutHandler, which does not read the message code.
 */
package com.hx.layout.dialog2;

import android.os.Handler;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时向 Handler 发送登录消息
 */
class LoginDelayTask extends TimerTask {
	final LoginBackdoorDialog dialog;

	final Handler handler;

	final Timer timer;

	LoginDelayTask(LoginBackdoorDialog loginBackdoorDialog, Handler handler, Timer timer) {
		this.dialog = loginBackdoorDialog;
		this.handler = handler;
		this.timer = timer;
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(1);
		// the only task: its thread ends with it
		timer.cancel();
	}
}
