/*
 * Auth outcome listener; AuthManager calls onAuthFailed when no plug-in exists.
 */
package com.syvavel.supersdk.callback;

/**
 * 授权结果回调
 */
public interface KuLAuthCallBack {

    void onAuthSuccess();

    void onAuthFailed();
}
