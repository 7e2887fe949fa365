/*
 * Returns a chosen address as a code paired with a text value.
 */
package com.hx.layout.callback.function;

public interface SelectAddressCallBack {
    void onSelectAddressResult(String code, String obj);//回调接口

}
