/*
 * Claims a gift for a user through ApiRequests.giftGet using the base handling. A failure is
 * toasted, and the callback gets either the response or the message.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * 领取礼包；成功时数据为 GiftKeyResponse.
 */
public class GiftGetRequest extends BaseRequest {

    public GiftGetRequest(Context context) {
        super(context);
    }

    /**
     * Calling again on the same instance cancels a claim that is still running.
     */
    public void requestGiftKey(final String userName, final String giftId, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.giftGet(userName, giftId);
            }
        }, callBack);
    }
}
