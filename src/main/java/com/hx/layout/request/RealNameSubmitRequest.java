/*
 * Submits a user's ID card number and name through ApiRequests.submitRealName. It leaves every
 * message to the caller.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * 提交实名信息；回调的数据总是服务器的 ResultWrapper（网络失败时为 null），提示由调用方显示.
 */
public class RealNameSubmitRequest extends BaseRequest {

    public RealNameSubmitRequest(Context context) {
        super(context);
        showFailure = false;
    }

    public void submitRealName(final String userName, final String idCard, final String name, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.submitRealName(userName, idCard, name);
            }
        }, callBack);
    }

    @Override
    protected void onResult(int code, String msg, Object data, ActionCallBack callBack) {
        if (callBack != null) {
            callBack.onActionResult(code, data);
        }
    }
}
