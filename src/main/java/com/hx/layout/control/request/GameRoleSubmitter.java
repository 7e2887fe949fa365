/*
 * Submits a user's role details (server name, role name, level, VIP level) to the partner server
 * through ApiRequests.submitRole, run inside BaseRequest.start. Unlike the platform report, it
 * sends no server id.
 */
package com.hx.layout.control.request;

import android.content.Context;

import com.hx.layout.api.ApiRequests;
import com.hx.layout.base.ApiException;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.request.BaseRequest;

/**
 * 向合作方服务器提交角色信息（后台进行，不提示）.
 */
public class GameRoleSubmitter extends BaseRequest {

    public GameRoleSubmitter(Context context) {
        super(context);
        // This is set after super(context), replacing the BaseRequest default so a failure shows
        // no prompt and reaches only the callback.
        showFailure = false;
    }

    public void submit(final String userName, final String serverName, final String roleName, final String level,
                       final String vipLevel, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                // The captured final parameters pass through unchanged. The API's returned object
                // is what start hands on.
                return ApiRequests.submitRole(userName, serverName, roleName, level, vipLevel);
            }
        }, callBack);
    }
}
