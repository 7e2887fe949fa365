/*
 * Starts the delayed backdoor login when its message arrives, without reading the message. Any
 * login already in dialog.loginTask is cancelled and replaced, so LoginCancelListener always finds
 * the current request. This runs on the thread that created the handler, not on the Timer's
 * thread.
 */
package com.hx.layout.dialog2;

import android.os.Handler;
import android.os.Message;

import com.hx.layout.request.LoginController;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 收到消息后发起登录请求
 */
class LoginTimeoutHandler extends Handler {
	final LoginBackdoorDialog dialog;
	final String account;
	final String password;

	LoginTimeoutHandler(LoginBackdoorDialog loginBackdoorDialog, String account, String password) {
		this.dialog = loginBackdoorDialog;
		this.account = account;
		this.password = password;
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (dialog.loginTask != null) {
			dialog.loginTask.cancel();
		}

		dialog.loginTask = new LoginController(dialog.mContext);
		dialog.loginTask.login(account, password, dialog.loginCallback);
	}
}
