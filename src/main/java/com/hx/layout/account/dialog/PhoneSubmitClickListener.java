package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.request.SmsCodeRequest;
import com.hx.layout.util.IdCardValidator;

/**
 * Stage two of BindSafetyDialog: a valid phone gets the SMS code and the dialog moves to the code
 * stage; an invalid one shows the phone error.
 */
class PhoneSubmitClickListener implements View.OnClickListener {
    final BindSafetyDialog dialog;

    PhoneSubmitClickListener(BindSafetyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String phone = dialog.securityInput.getText().toString().trim();
        if (!IdCardValidator.isPhoneNumber(phone)) {
            dialog.phoneErrorView.setVisibility(View.VISIBLE);
            return;
        }
        dialog.inputPhone = phone;
        dialog.getCodeAgainView.starRun();
        dialog.smsRequest = new SmsCodeRequest(dialog.mContext);
        dialog.smsRequest.sendCode(phone, dialog.smsCallback);
        dialog.showVerifyCodeStage();
    }
}
