/*
 * Binds a phone number to an account through ApiRequests.bindPhone. On success it hands the
 * callback only the token taken from the returned UserInfo.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * 绑定手机号；成功时数据为服务器给的新 token（String）.
 */
public class BindPhoneRequest extends BaseRequest {

    public BindPhoneRequest(Context context) {
        super(context);
    }

    public void bind(final String userName, final String phone, final String code, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.bindPhone(userName, phone, code);
            }
        }, callBack);
    }

    @Override
    protected void onResult(int code, String msg, Object data, ActionCallBack callBack) {
        // On code 1 the data is cast to UserInfo and replaced by its token. On failure the base
        // class sends msg anyway, so the data is passed through as is.
        super.onResult(code, msg, code == 1 ? ((UserInfo) data).getToken() : data, callBack);
    }
}
