/*
 * Plug-in that receives the player's role details from YLSuperSDK.setUserGameRole.
 */
package com.rennotia.supersdk.face;

import android.content.Context;

public interface IGetInfo {
    void setUserGameRole(Context context, String userName, String serverId, String serverName, String roleName, String roleId, int roleLevel);
}
