package com.syvavel.supersdk.callback;

/**
 * 操作结果回调
 */
public interface KuLActionCallBack {

    void onActionResult(int code, Object data);
}
