/*
 * Handles the registration result for LoginBackdoorDialog. The loading dialog is always dismissed.
 * Status 1 also closes the backdoor dialog. Any other status leaves it open with the entered
 * account and password.
 */
package com.hx.layout.dialog2;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 注册结果回调
 */
class RegisterResultCallback implements ActionCallBack {
	final LoginBackdoorDialog dialog;

	RegisterResultCallback(LoginBackdoorDialog loginBackdoorDialog) {
		this.dialog = loginBackdoorDialog;
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int actionStatus, Object param) {
		AccountController.getInstance().dismissLoadingDialog();
		if (actionStatus == 1) {
			AccountController.getInstance().dismissBackdoorDialog();
		}

	}
}
