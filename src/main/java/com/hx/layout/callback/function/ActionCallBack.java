/*
 * Generic result callback; AutoLoginCallBack treats a what of 1 as success.
 */
package com.hx.layout.callback.function;

public interface ActionCallBack {
    void onActionResult(int what, Object obj);//回调接口

}
