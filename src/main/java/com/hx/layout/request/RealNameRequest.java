/*
 * Loads a user's profile, including real-name status, through ApiRequests.getUserInfo.
 */
package com.hx.layout.request;

import android.content.Context;
import android.text.TextUtils;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * 取用户资料（含实名状态）；成功时数据为 PersonalInfo。user 带密码时同时校验密码，密码错误的提示由这里显示.
 */
public class RealNameRequest extends BaseRequest {

    public RealNameRequest(Context context) {
        super(context);
    }

    public void send(final UserInfo user, ActionCallBack callBack) {
        // Failures are toasted only when the user has a password, which the server then checks as
        // well. Without a password, a failure goes silently to the callback. A null user throws
        // here.
        showFailure = !TextUtils.isEmpty(user.getPassword());
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.getUserInfo(user);
            }
        }, callBack);
    }
}
