/*
 * One-method listener handed through AccountManager.exit to the exit plug-in.
 */
package com.syvavel.supersdk.callback;

/**
 * 退出回调
 */
public interface KuLExitCallBack {

    void onExit();
}
