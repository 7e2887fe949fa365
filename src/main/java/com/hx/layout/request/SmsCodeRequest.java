/*
 * Asks ApiRequests.sendPhoneCode to send a code to the given phone number, running the call
 * through BaseRequest's start with the caller's callback; the number is not checked here.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * 发送短信验证码.
 */
public class SmsCodeRequest extends BaseRequest {

    public SmsCodeRequest(Context context) {
        super(context);
    }

    public void sendCode(final String phone, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.sendPhoneCode(phone);
            }
        }, callBack);
    }
}
