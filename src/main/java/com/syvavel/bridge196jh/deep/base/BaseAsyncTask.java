package com.syvavel.bridge196jh.deep.base;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.supersdk.model.bean.ResultWrapper;

/**
 * 请求网络数据（后台任务）. Codes handed to onResponse: 1 = doInBackground returned, data is its
 * result and msg the reply's errMsg; 2 = it threw, msg is the exception text and data null.
 * A cancelled task reports nothing.
 */
public class BaseAsyncTask extends AsyncTask<Void, Void, Integer> {
	private RequestCallBack callBack;
	private Object result;
	private String msg;

	public BaseAsyncTask(Context context, RequestCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected void onPreExecute() {
		callBack.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			result = callBack.doInBackground();
			if (result instanceof ResultWrapper) {
				msg = ((ResultWrapper) result).getErrMsg();
			}
			return 1;
		} catch (BaseDKPException e) {
			msg = e.getMessage();
			return 2;
		}
	}

	@Override
	protected void onPostExecute(Integer code) {
		callBack.onResponse(code, msg, result);
	}

	/**
	 * 中途取消任务
	 */
	public void onCancel() {
		cancel(true);
	}
}
