/*
 * Handles the result of the phone-and-code verification for FindPwdByPhoneDialog. The loading
 * dialog is always dismissed. Only on status 1 is param cast to UserNameListResponse and its user
 * list read.
 */
package com.hx.layout.dialog2;

import com.hx.layout.bean.UserName;
import com.hx.layout.bean.response.UserNameListResponse;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 使用手机号找回密码 – 用户名获得情况
 */
class UserNameCallback implements ActionCallBack {
	final FindPwdByPhoneDialog dialog;


	UserNameCallback(FindPwdByPhoneDialog dialog) {
		this.dialog = dialog;
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int actionStatus, Object param) {
		AccountController.getInstance().dismissLoadingDialog();
		if (actionStatus == 1) {
			UserNameListResponse response = (UserNameListResponse) param;
			ArrayList<UserName> userNames = response.getUserData();
			// A null user list leaves the find-password dialog open. Exactly one user goes
			// straight to the reset dialog with that username. Any other count, including zero,
			// goes to the selection dialog.
			if (userNames != null) { // 验证手机号后，只有一个用户，直接设置密码；多个用户，就弹出选择用户列表
				if (userNames.size() == 1) {
					AccountController.getInstance().dismissFindPwdDialog();
					AccountController.getInstance().showResetPwdDialog(dialog.mContext, userNames.get(0).getUsername());
				} else {
					// Flags the first entry as selected and the rest as not selected. For example,
					// three users get "1", "0" and "0".
					for (int i = 0; i < userNames.size(); ++i) {
						if (i == 0) {
							userNames.get(i).setIsSelect("1");
						} else {
							userNames.get(i).setIsSelect("0");
						}
					}
					AccountController.getInstance().dismissFindPwdDialog();
					AccountController.getInstance().showSelectUserDialog(dialog.mContext, userNames);
				}
			}
		}

	}
}
