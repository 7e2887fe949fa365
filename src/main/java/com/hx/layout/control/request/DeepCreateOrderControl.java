/*
 * Creates the platform order for a game's PayOrderInfo. It runs ApiRequests.createOrder inside
 * BaseRequest.start with the current user's name and leaves every prompt to the callback.
 */
package com.hx.layout.control.request;

import android.app.Activity;

import com.hx.layout.api.ApiRequests;
import com.hx.layout.base.ApiException;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.request.BaseRequest;

/**
 * 为游戏订单创建平台订单：回调 (1, DeepCreateResponse)，失败时 (2 或 3, 提示文字)，提示由调用方显示.
 */
public class DeepCreateOrderControl extends BaseRequest {

    public DeepCreateOrderControl(Activity activity) {
        super(activity);
        // This is switched off after super(activity) so BaseRequest does not show its own failure
        // prompt, which keeps the caller as the only one to display it.
        showFailure = false;
    }

    public void createOrder(final PayOrderInfo info, ActionCallBack callBack) {
        // The user name is read on the calling thread when createOrder is called, not when the
        // Call runs, so the order is made for the user logged in at that moment.
        final String userName = UserSession.getUserInfo().getUserName();
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.createOrder(info, userName);
            }
        }, callBack);
    }
}
