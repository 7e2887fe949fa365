/*
 * Sends a new password for a user through ApiRequests.updatePassword with the base handling. A
 * failure is toasted, and the callback gets the server data or the message.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * 设置新密码.
 */
public class PasswordVerifyRequest extends BaseRequest {

    public PasswordVerifyRequest(Context context) {
        super(context);
    }

    public void submit(final String userName, final String password, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.updatePassword(userName, password);
            }
        }, callBack);
    }
}
