/*
 * Binds the phone number entered in the earlier stage to the account with the typed SMS code. It
 * checks the code, shows a loading dialog, and hands the dialog's callback to a new
 * BindPhoneRequest.
 */
package com.hx.layout.account.dialog;

import android.text.TextUtils;
import android.view.View;

import com.hx.layout.manager.AccountController;
import com.hx.layout.request.BindPhoneRequest;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;

/**
 * Stage three of BindSafetyDialog: binds the phone with the SMS code (bindPhoneUrl); the result goes
 * to bindPhoneCallback (BindSafetyPhoneCallback).
 */
class CodeConfirmClickListener implements View.OnClickListener {
    final BindSafetyDialog dialog;

    CodeConfirmClickListener(BindSafetyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String code = dialog.securityInput.getText().toString().trim();
        // checkCode returns an error text. An empty or null text means the code passed, so the
        // request is sent only in that case.
        String error = IdCardValidator.checkCode(code);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(error, dialog.mContext);
            return;
        }
        AccountController.getInstance().showLoadingDialog(dialog.mContext, "正在绑定手机");
        BindPhoneRequest request = new BindPhoneRequest(dialog.mContext);
        // The request is kept on the dialog before bind starts, so the dialog holds the running
        // request while it is in flight.
        dialog.requestTask = request;
        // inputPhone was stored by PhoneSubmitClickListener when the phone passed its check, so
        // this runs only after stage two.
        request.bind(dialog.userName, dialog.inputPhone, code, dialog.bindPhoneCallback);
    }
}
