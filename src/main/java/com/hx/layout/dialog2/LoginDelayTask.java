package com.hx.layout.dialog2;

import android.os.Handler;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.TimerTask;

/**
 * 定时向 Handler 发送登录消息
 */
class LoginDelayTask extends TimerTask {
	final LoginBackdoorDialog dialog;

	final Handler handler;

	LoginDelayTask(LoginBackdoorDialog loginBackdoorDialog, Handler handler) {
		this.dialog = loginBackdoorDialog;
		this.handler = handler;
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run() {
		// Runs on the Timer thread. The message hands the work to the handler's thread.
		// LoginTimeoutHandler does not read the value 1.
		handler.sendEmptyMessage(1);
	}
}
