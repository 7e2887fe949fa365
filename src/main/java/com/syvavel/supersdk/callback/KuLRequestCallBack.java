/*
 * Steps of an asynchronous request; DownloadAsyncTask uses only onPreExecute and onResponse,
 * passing its own numeric codes.
 */
package com.syvavel.supersdk.callback;

import com.syvavel.supersdk.api.KuLSuperException;

/**
 * 异步请求回调：onPreExecute 在主线程，doInBackground 在后台线程，onResponse 回到主线程
 */
public interface KuLRequestCallBack {

    void onPreExecute();

    Object doInBackground() throws KuLSuperException;

    void onResponse(int code, String msg, Object response);
}
