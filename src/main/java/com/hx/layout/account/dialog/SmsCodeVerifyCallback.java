/*
 * Handles the SMS code check on the bound-phone path of UpdatePasswordDialog. On status 1 it
 * submits the session user name and the new password with a PasswordVerifyRequest whose result
 * goes to PasswordChangedCallback. Any other status closes the loading dialog, which otherwise
 * stays up until PasswordChangedCallback closes it.
 */
package com.hx.layout.account.dialog;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.request.PasswordVerifyRequest;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class SmsCodeVerifyCallback implements ActionCallBack {
    final UpdatePasswordDialog dialog;

    SmsCodeVerifyCallback(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int status, Object data) {
        if (status == 1) {
            String username = UserSession.getUserInfo().getUserName();
            // The new password is read from the field when this result arrives, not when the code
            // check was sent.
            String password = dialog.newPwdInput.getText().toString();
            dialog.verifyRequest = new PasswordVerifyRequest(dialog.mContext);
            dialog.verifyRequest.submit(username, password, dialog.verifyCallback);
        } else {
            AccountController.getInstance().dismissLoadingDialog();
        }
    }
}
