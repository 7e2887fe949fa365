/*
 * Three steps BaseAsyncTask calls in order: before, background work, then response.
 */
package com.syvavel.bridge196jh.deep.base;

public interface RequestCallBack {
	void onPreExecute();//在doInBackground之前执行

	Object doInBackground() throws BaseDKPException;//后台线程任务

	void onResponse(int code, String msg, Object data);//回调接口
}
