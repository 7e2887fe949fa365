/*
 * Exit and identity plug-in; without one, YLSuperSDK.exit calls onExit at once and its getters
 * return null.
 */
package com.rennotia.supersdk.face;

import android.content.Context;

import com.rennotia.supersdk.callback.YLExitCallBack;

public interface IOther {
    void exit(Context context, YLExitCallBack exitCallBack);

    String getSDKVersion();

    String getFixSDKVersion();

    String getGameId();

    String getUserName();

    String getToken();
}
