package com.hx.layout.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;

import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.callback.function.RequestCallBack;
import com.hx.layout.util.IdCardValidator;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 请求网络数据（后台任务）.
 */
public class RequestTask extends AsyncTask<Void, Integer, Integer> {

	/** The call back. */
	private RequestCallBack callBack;

	/** The cancelled. */
	private boolean cancelled = false;

	/** The my  context. */
	private Context mContext;

	/** The result. */
	private Object result;

	/**
	 * Instantiates a new request task.
	 * 
	 * @param context
	 *            the context
	 * @param callBack
	 *            the call back
	 */
	public RequestTask(@SuppressWarnings("rawtypes") Context context,
			RequestCallBack callBack) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.callBack = callBack;
		this.mContext = context;
	}

	/**
	 * Do in background.
	 * 
	 * @param params
	 *            the params
	 * @return the integer
	 */
	protected Integer requestInBackground(Void... params) {

		// Result codes: 1 success, 2 failure or error result, 3 cancelled or no network;
		// handleResult maps them to callback states.
		try {

			if (cancelled) {
				return 3;

			} else if (!IdCardValidator.isNetworkAvailable(mContext)) {
				return 3;

			} else {
				
				// With no callback the task reports success (1) with a null result.
				if (callBack != null){
					 result = callBack
							.doInBackground();
					
					if (result instanceof ResultWrapper){
						// A ResultWrapper fails when it carries any error code, or a state other
						// than "1"; a null state passes.
						if (((ResultWrapper) result).getError_code() != null)return 2;
						if (((ResultWrapper) result).getState() != null){
							if(!((ResultWrapper) result).getState().equals("1"))return 2;
						}					
					}					
				}
					
				return 1;
			}

		} catch (ApiException e) {
			// Only ApiException counts as failure here; other exceptions propagate out of the
			// task.
			e.printStackTrace();
			return 2;
		}

	}

	/**
	 * On post execute.
	 * 
	 * @param notify
	 *            the notify
	 */
	protected void handleResult(Integer notify) {



		super.onPostExecute(notify);

		int state = 1;
		String message = "";


		// Any code other than 1, 2 or 3 yields state 0 with an empty message.
		if (notify == 1) {// 成功,调用回调

			state = 1;

		} else if (notify == 2) {// 失败

			state = 2;
			message = "网络加载失败，请稍后重试";
			
			// The wrapper's own message replaces the default text, even when that message is null.
			if (result != null && result instanceof ResultWrapper) {
				message = ((ResultWrapper)result).getErrcMsg();
			}

		} else if (notify == 3) {// 取消或则没网络

			state = 3;
			message = "您的网络未连接，请先连接网络";
		} else {
			//无结果
			state = 0;

		}

		if (callBack != null)
			callBack.onResponse(state, message, result);
	}

	/**
	 * On cancelled.
	 * 
	 * @param notify
	 *            the notify
	 */
	@TargetApi(11)
	protected void handleCancelled(Integer notify) {

		cancelled = true;// 取消

		super.onCancelled(notify);
	}

	/**
	 * 后台执行，比较耗时的操作都可以放在这里。注意<br>
	 * 这里不能更新ui线程
	 */
	@Override
	protected Integer doInBackground(Void... params) {
		return requestInBackground(params);
	}

	/**
	 * 中途取消任务。
	 */
	public void onCancel() {
		// Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
		// callBack.onResponse is never called.
		cancelled = true;
		cancel(true);
	}

	/**
	 * On cancelled.
	 */
	@Override
	protected void onCancelled() {
		cancelled = true;// 取消
		super.onCancelled();
	}

	/*
	 * 后台任务的取消，api11 以后使用
	 */
	@TargetApi(11)
	@Override
	protected void onCancelled(Integer notify) {
		// This only sets the flag; the callback gets no response for a cancelled task.
		handleCancelled(notify);
	}

	/**
	 * 后台任务执行完毕后回调.更新ui线程
	 * 
	 * @param notify
	 *            the notify
	 */
	@Override
	protected void onPostExecute(Integer notify) {
		handleResult(notify);
	}

	/**
	 * 在doInBackground执行之前执行，在窗体中可用来初始化，显示等待框。
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (callBack != null) {
			callBack.onPreExecute();
		}
	}


}
