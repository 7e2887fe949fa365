/*
 * Handles the login result for LoginBackdoorDialog. The auto-login view is always closed. Any
 * status other than 1 brings the backdoor dialog back. Status 1 triggers nothing further here.
 */
package com.hx.layout.dialog2;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 登录结果回调
 */
class LoginResultCallback implements ActionCallBack {
	final LoginBackdoorDialog dialog;

	LoginResultCallback(LoginBackdoorDialog loginBackdoorDialog) {
		this.dialog = loginBackdoorDialog;
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int actionStatus, Object param) {
		AccountController.getInstance().dismissAutoLogin();
		if (actionStatus != 1) {
			// 登录失败
			AccountController.getInstance().showBackdoorDialog(dialog.mContext);
		}

	}
}
