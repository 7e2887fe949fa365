/*
 * Authorization plug-in contract: auth reports through the callback; isAuthed reports current
 * state.
 */
package com.syvavel.supersdk.face;

import android.content.Context;

import com.syvavel.supersdk.callback.KuLAuthCallBack;

/**
 * 授权插件接口 (type 1)
 */
public interface IAuth {

    void auth(Context context, KuLAuthCallBack authCallBack);

    boolean isAuthed();
}
