/*
 * Handles the result of the reset request from ResetPasswordDialog. The loading dialog is always
 * closed. Only on code 1 does it store the trimmed new password on the dialog, close the reset
 * dialog and log in with the dialog's user name and that password.
 */
package com.hx.layout.dialog2;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class UsernameInputCallBack implements ActionCallBack {
	final ResetPasswordDialog owner;

	UsernameInputCallBack(ResetPasswordDialog resetPasswordDialog) {
		owner = resetPasswordDialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int code, Object data) {
		AccountController.getInstance().dismissLoadingDialog();
		if (code == 1) {
			owner.newPassword = owner.passwordEdit.getText().toString().trim();
			AccountController.getInstance().dismissResetPasswordDialog();
			UserSession.loginWithAccount(owner.mContext, owner.userName, owner.newPassword);
		}
	}
}
