/*
 * Implements the exit and info interface by reading everything from the DKPSDK singleton. The game
 * ID and both version strings come from YLSuperSDK, while the user name and token come from the
 * response stored by the last successful login.
 */
package com.syvavel.bridge196jh;

import android.content.Context;

import com.syvavel.supersdk.callback.KuLExitCallBack;
import com.syvavel.supersdk.face.IOther;

/**
 * 退出及其他信息的实现类
 * Package:com.syvavel.bridge196jh
 */

public class DKPOther implements IOther {

    @Override
    public void exit(Context mContext, KuLExitCallBack mYDExitCallBack) {
        DKPSDK.getInstance().exit(mContext, mYDExitCallBack);
    }

    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }

    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    @Override
    public String getGameId() {
        return DKPSDK.getInstance().getGameId();
    }

    /**
     * Returns null until a DKPSDK login has stored a LoginResponse, and again after logoutAccount
     * or exit clears it; getToken behaves the same way.
     */
    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }
}
