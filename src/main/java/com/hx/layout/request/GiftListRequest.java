/*
 * Fetches one page of a user's gift list for the given page and size. Failure text is left for the
 * caller to show.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * 礼包列表的一页；成功时数据为 GameGiftList，失败的提示由调用方显示.
 */
public class GiftListRequest extends BaseRequest {

    public GiftListRequest(Context context) {
        super(context);
        // Cleared so the base class sends the failure text to the callback without toasting it.
        showFailure = false;
    }

    public void requestGiftList(final String userName, final int page, final int size, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.giftList(userName, page, size);
            }
        }, callBack);
    }
}
