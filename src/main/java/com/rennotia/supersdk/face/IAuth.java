/*
 * Authorization plug-in: YLSuperSDK.auth calls auth, and YLSuperSDK.isAuth reads isAuthed.
 */
package com.rennotia.supersdk.face;

import android.content.Context;

import com.rennotia.supersdk.callback.YLAuthCallBack;

public interface IAuth {
    void auth(Context context, YLAuthCallBack authCallBack);

    boolean isAuthed();
}
