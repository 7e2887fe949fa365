package com.hx.layout.account.dialog;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.request.PasswordVerifyRequest;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Result of the original-password check. Success submits the new password the same way as
 * SmsCodeVerifyCallback and hands on to PasswordChangedCallback; failure hides loading.
 */
class OriginalPwdVerifyCallback implements ActionCallBack {
    final UpdatePasswordDialog dialog;

    OriginalPwdVerifyCallback(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int status, Object data) {
        if (status == 1) {
            dialog.verifyRequest = new PasswordVerifyRequest(dialog.mContext);
            dialog.verifyRequest.submit(UserSession.getUserInfo().getUserName(), dialog.newPwdInput.getText().toString(), dialog.verifyCallback);
        } else {
            AccountController.getInstance().dismissLoadingDialog();
        }
    }
}
