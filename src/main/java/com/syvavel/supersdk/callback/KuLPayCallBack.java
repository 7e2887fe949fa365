/*
 * Payment outcome listener; PayManager calls onPayFailed when no pay plug-in exists.
 */
package com.syvavel.supersdk.callback;

/**
 * 支付结果回调
 */
public interface KuLPayCallBack {

    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayChecking();
}
