/*
 * Request lifecycle: setup hook, background work that may throw ApiException, then a coded
 * response.
 */
package com.hx.layout.callback.function;

import com.hx.layout.base.ApiException;

public interface RequestCallBack {
    void onPreExecute();//在doInBackground之前执行

    Object doInBackground() throws ApiException;//后台线程任务

    void onResponse(int what, String msg, Object res);//回调接口
}
