/*
 * Receives the user details that UpdatePasswordDialog requests when it is created, and sets the
 * dialog up from them. On status 1 the data is read as PersonalInfo, and its bound phone decides
 * which rows show; only then are the dialog's buttons wired. On failure bindPhone is cleared, a
 * toast is shown and the dialog is closed.
 */
package com.hx.layout.account.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class UserInfoCallback implements ActionCallBack {
    final UpdatePasswordDialog dialog;

    UserInfoCallback(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int status, Object data) {
        if (status == 1) {
            PersonalInfo info = (PersonalInfo) data;
            dialog.bindPhone = info.getBindPhone();
            // With no bound phone, the original-password row is shown and the code row and
            // lineCodeView are hidden; a bound phone does the reverse.
            if (TextUtils.isEmpty(dialog.bindPhone)) {
                dialog.originalPwdLayout.setVisibility(View.VISIBLE);
                dialog.phoneCodeLayout.setVisibility(View.GONE);
                dialog.lineCodeView.setVisibility(View.GONE);
            } else {
                dialog.originalPwdLayout.setVisibility(View.GONE);
                dialog.phoneCodeLayout.setVisibility(View.VISIBLE);
                dialog.lineCodeView.setVisibility(View.VISIBLE);
            }
            dialog.initListener();
        } else {
            dialog.bindPhone = null;
            ToastUtil.show(dialog.mContext, "获取绑定信息失败， 请稍后重试", Toast.LENGTH_SHORT);
            AccountController.getInstance().dismissUpdatePwdDialog();
        }
    }
}
