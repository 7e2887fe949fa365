package com.syvavel.supersdk.login;

import android.content.Context;

import com.syvavel.supersdk.callback.KuLActionCallBack;

/**
 * The client LoginHelper starts. Nothing in the SDK calls LoginHelper and the code names no
 * server or flow for this login, so the client does nothing.
 */
public class LoginClient {

    public LoginClient(Context context) {
    }

    public void start(KuLActionCallBack listener, String controlCode, String signKey) {
    }

    public void release() {
    }
}
