package com.syvavel.supersdk.callback;

/**
 * 操作结果回调. LoginHelper's listener type; LoginClient reports nothing, so it declares no method.
 */
public interface KuLActionCallBack {
}
