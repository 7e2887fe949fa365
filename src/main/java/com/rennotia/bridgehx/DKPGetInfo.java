/*
 * Passes role details to the DKPSDK singleton's setUserGameRole with the arguments in the same
 * order, and keeps no state of its own.
 */
package com.rennotia.bridgehx;

import android.content.Context;

import com.rennotia.supersdk.face.IGetInfo;

public class DKPGetInfo implements IGetInfo {

    @Override
    public void setUserGameRole(Context context, String username, String serverId, String serverName, String roleName, String roleId, int roleLevel) {
        DKPSDK.getInstance().setUserGameRole(context,username,serverId,serverName,roleName,roleId,roleLevel);
    }
}
