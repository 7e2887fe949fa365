/*
 * Passes exit to DKPSDK together with its callback, and returns the version, game id, username and
 * token strings exactly as the DKPSDK singleton gives them. Nothing is cached here, so each call
 * reads the current values from DKPSDK.
 */
package com.rennotia.bridgehx;

import android.content.Context;

import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.face.IOther;

public class DKPOther implements IOther {
    @Override
    public void exit(Context mContext, YLExitCallBack mYLExitCallBack) {
        DKPSDK.getInstance().exit(mContext,mYLExitCallBack);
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

    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }
}
