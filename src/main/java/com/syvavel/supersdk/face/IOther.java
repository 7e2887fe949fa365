/*
 * Plug-in contract for exit plus read-only queries of SDK versions, game id, user name and token.
 */
package com.syvavel.supersdk.face;

import android.content.Context;

import com.syvavel.supersdk.callback.KuLExitCallBack;

/**
 * 退出及其他信息插件接口 (type 6)
 */
public interface IOther {

    void exit(Context context, KuLExitCallBack exitCallBack);

    String getSDKVersion();

    String getFixSDKVersion();

    String getGameId();

    String getUserName();

    String getToken();
}
