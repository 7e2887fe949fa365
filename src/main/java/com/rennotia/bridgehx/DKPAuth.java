/*
 * Passes IAuth's auth and isAuthed calls unchanged to the DKPSDK singleton, so the authorization
 * state is held in DKPSDK and not in this class.
 */
package com.rennotia.bridgehx;

import android.content.Context;

import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.face.IAuth;

public class DKPAuth implements IAuth {

    @Override
    public void auth(Context context, YLAuthCallBack kpauthCallBack) {
        DKPSDK.getInstance().auth(context,kpauthCallBack);
    }

    @Override
    public boolean isAuthed() {
        return  DKPSDK.getInstance().isAuthed();
    }
}
