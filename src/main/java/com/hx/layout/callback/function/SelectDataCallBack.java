/*
 * Delivers one selected value as a string once selection completes.
 */
package com.hx.layout.callback.function;

public interface SelectDataCallBack {
    void onSelectDataResult(String data);//选择后的回调方法
}
