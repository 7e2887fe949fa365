/*
 * Role-reporting plug-in contract taking user, server, role and an integer level.
 */
package com.syvavel.supersdk.face;

import android.content.Context;

/**
 * 角色信息插件接口 (type 4)
 */
public interface IGetInfo {

    void setUserGameRole(Context context, String userName, String serverId, String serverName, String roleName, String roleId, int roleLevel);
}
