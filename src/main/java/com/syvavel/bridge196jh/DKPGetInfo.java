/*
 * Passes the game's role report to DKPSDK.setUserGameRole, which reports it to YLSuperSDK and also
 * submits it to the bridge's server through DeepSubmitRoleControl.
 */
package com.syvavel.bridge196jh;

import android.content.Context;

import com.syvavel.supersdk.face.IGetInfo;

/**
 * 获取信息的实现类
 * Package:com.syvavel.bridge196jh
 */

public class DKPGetInfo implements IGetInfo {

    @Override
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        DKPSDK.getInstance().setUserGameRole(context, userName, serviceId, serviceName, rolename, roleId, roleLevel);
    }
}
