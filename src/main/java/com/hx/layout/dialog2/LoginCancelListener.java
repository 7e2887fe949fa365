/*
 * Cancels a delayed login started by LoginBackdoorDialog. Cancelling the Timer stops a login that
 * has not been sent yet. Cancelling loginTask stops one that is already running. The auto-login
 * view is then closed and the backdoor dialog shown again.
 */
package com.hx.layout.dialog2;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

/**
 * 登录取消监听器
 */
class LoginCancelListener implements View.OnClickListener {
	final LoginBackdoorDialog dialog;
	final Timer timer;
	LoginCancelListener(LoginBackdoorDialog loginBackdoorDialog, Timer timer) {
		this.dialog = loginBackdoorDialog;
		this.timer = timer;
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View v) {
		if (timer != null) {
			timer.cancel();
		}
		if (dialog.loginTask != null) {
			dialog.loginTask.cancel();
		}

		AccountController.getInstance().dismissAutoLogin();
		AccountController.getInstance().showBackdoorDialog(dialog.mContext);
	}
}
