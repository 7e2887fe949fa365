/*
 * Handles the result of the SMS code request for FindPwdByPhoneDialog. Any status other than 1
 * stops the dialog's resend countdown. Status 1 changes nothing here.
 */
package com.hx.layout.dialog2;

import com.hx.layout.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 验证码获取回调
 */
class FindPwdCallback implements ActionCallBack {
	final FindPwdByPhoneDialog dialog;

	FindPwdCallback(FindPwdByPhoneDialog findPwdByPhoneDialog) {
		this.dialog = findPwdByPhoneDialog;
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int actionStatus, Object param) {
		// 验证码获取失败时，停止倒计时
		if (actionStatus != 1) {
			dialog.resendButton.stopRun();
		}
	}
}
