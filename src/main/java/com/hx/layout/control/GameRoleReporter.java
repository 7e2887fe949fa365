/*
 * Reports a game role's server, name, level, VIP level and server name for a user to the platform
 * user server. It does this by wrapping ApiRequests.insertGameInfo in a Call and handing that and
 * the caller's callback to BaseRequest.start.
 */
package com.hx.layout.control;

import android.content.Context;

import com.hx.layout.api.ApiRequests;
import com.hx.layout.base.ApiException;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.request.BaseRequest;

/**
 * 向平台用户服务器上报角色信息（后台进行，不提示）.
 */
public class GameRoleReporter extends BaseRequest {

    public GameRoleReporter(Context context) {
        super(context);
        // This is set after super(context), so the BaseRequest default is overridden and failures
        // produce no prompt; only the callback learns of them.
        showFailure = false;
    }

    public void report(final String userName, final String serverId, final String roleName, final String level,
                       final String vipLevel, final String serverName, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                // The parameters are final so the anonymous Call can capture them. They go to the
                // API unchanged, and its returned object is what start works with.
                return ApiRequests.insertGameInfo(userName, serverId, roleName, level, vipLevel, serverName);
            }
        }, callBack);
    }
}
