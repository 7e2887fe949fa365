/*
 * Implements the super SDK's authorization interface by handing both calls to the DKPSDK
 * singleton. DKPSDK runs YLSuperSDK authorization, relays success or failure to the given
 * callback, and reports authorization state from YLSuperSDK.
 */
package com.syvavel.bridge196jh;

import android.content.Context;

import com.syvavel.supersdk.callback.KuLAuthCallBack;
import com.syvavel.supersdk.face.IAuth;

/**
 * 授权实现类
 * Package:com.syvavel.bridge196jh
 */

public class DKPAuth implements IAuth {

    @Override
    public void auth(Context context, KuLAuthCallBack authCallBack) {
        DKPSDK.getInstance().auth(context, authCallBack);
    }

    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }
}
