/*
 * Final step of both password-change paths in UpdatePasswordDialog: closes the loading dialog, and
 * on status 1 shows a success toast and forces a fresh login.
 */
package com.hx.layout.account.dialog;

import android.app.Activity;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.manager.AccountController;
import com.hx.layout.main.YLSYGame;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class PasswordChangedCallback implements ActionCallBack {
    final UpdatePasswordDialog dialog;

    PasswordChangedCallback(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int status, Object data) {
        AccountController.getInstance().dismissLoadingDialog();
        if (status == 1) {
            ToastUtil.show("密码修改成功, 请重新登录", dialog.mContext);
            // With accountSwitch set, the account is logged out through YLSYGame and the process
            // keeps running. Otherwise the activity is finished if the context is one, and the
            // process is killed.
            if (UrlConstants.accountSwitch) {
                YLSYGame.logoutAccount();
            } else {
                if (dialog.mContext instanceof Activity) {
                    ((Activity) dialog.mContext).finish();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
    }
}
