/*
 * Holds a single IGetInfo component, created on demand by the ComponentFactory, and passes the
 * game's role data on to it. getInstance makes the one manager on first use and keeps it for the
 * process.
 */
package com.syvavel.supersdk.manager;

import android.content.Context;

import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.ComponentFactory;
import com.syvavel.supersdk.face.IGetInfo;

/**
 * 角色信息插件管理 (type 4)
 */
public class RoleManager {
    private static RoleManager instance = null;
    private IGetInfo getInfoPlugin;

    public static RoleManager getInstance() {
        if (instance == null) {
            instance = new RoleManager();
        }
        return instance;
    }

    private RoleManager() {

    }

    public void initialize() {
        if (getInfoPlugin == null) {
            getInfoPlugin = (IGetInfo) ComponentFactory.getInstance().createComponent(KuLSuperConstants.TYPE_GET_INFO);
        }
    }

    public void setUserGameRole(Context context, String userName, String serverId, String serverName, String roleName, String roleId, int roleLevel) {
        // Before initialize has run, or when the factory gave no component, the role data is
        // dropped without an error.
        if (getInfoPlugin != null) {
            getInfoPlugin.setUserGameRole(context, userName, serverId, serverName, roleName, roleId, roleLevel);
        }
    }
}
