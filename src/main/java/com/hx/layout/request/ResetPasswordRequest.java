/*
 * Sends a phone number and its SMS code to ApiRequests.checkUserPhone, handing the call together
 * with the caller's callback to start from BaseRequest, which gets whatever the call returns or
 * throws.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * 校验手机验证码；成功时数据为 UserNameListResponse（该手机号绑定的账号）.
 */
public class ResetPasswordRequest extends BaseRequest {

    public ResetPasswordRequest(Context context) {
        super(context);
    }

    public void verify(final String phone, final String code, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.checkUserPhone(phone, code);
            }
        }, callBack);
    }
}
