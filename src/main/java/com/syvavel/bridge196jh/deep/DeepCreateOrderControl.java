/*
 * Sends an order-creation request built from a PayParams object on a BaseAsyncTask and reports the
 * outcome to an ActionCallBack. deepCreateOrder stores the callback and cancels any unfinished
 * earlier task. It then builds a task whose RequestCallBack calls RequestApi and sorts the
 * response, and starts it. Each instance holds only one task at a time, so a new call replaces the
 * previous one.
 */
package com.syvavel.bridge196jh.deep;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.bridge196jh.deep.base.ActionCallBack;
import com.syvavel.bridge196jh.deep.base.BaseAsyncTask;
import com.syvavel.bridge196jh.deep.base.BaseControl;
import com.syvavel.bridge196jh.deep.base.BaseDKPException;
import com.syvavel.bridge196jh.deep.base.RequestCallBack;
import com.syvavel.bridge196jh.deep.bean.DeepCreateResponse;
import com.syvavel.bridge196jh.deep.http.RequestApi;
import com.syvavel.bridge196jh.deep.util.TelephoneUtil;
import com.rennotia.supersdk.model.params.PayParams;

public class DeepCreateOrderControl extends BaseControl {
	private BaseAsyncTask mBaseAsyncTask;
	private ActionCallBack mActionCallBack;

	public DeepCreateOrderControl(Context mContext) {
		super(mContext);
	}

	public void deepCreateOrder(final PayParams payParams, ActionCallBack getCodeCallBack) {
		mActionCallBack = getCodeCallBack;
		cancelTask();
		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			@Override
			public Object doInBackground() throws BaseDKPException {
				try {
					// The amount is turned into text by string concatenation before it is sent.
					// Any exception from the request is replaced by a BaseDKPException with a
					// fixed message, which drops the original cause.
					return RequestApi.deepCreateOrder(DeepCreateResponse.class,
							payParams.getOrderid(), payParams.getUsername(), payParams.getAmount() + "", payParams.getExtra(), payParams.getGameServerId(), payParams.getGameServerName(), payParams.getRolename());
				} catch (Exception e) {
					throw new BaseDKPException("创建订单失败！");
				}
			}

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onResponse(int code, String msg, Object data) {
				// The callback gets code 1 with the parsed DeepCreateResponse only when the result
				// code is 1, the response is non-null and its state is "1". Every other case
				// reports code 2 with msg.
				if (code == 1) {
					DeepCreateResponse resultVo = (DeepCreateResponse) data;
					if (resultVo == null || !resultVo.getState().equals("1")) {
						if (mActionCallBack != null) {
							mActionCallBack.onActionResult(2, msg);
						}
						return;
					} else {
						if (mActionCallBack != null) {
							mActionCallBack.onActionResult(1, resultVo);
						}
					}
				} else {
					if (mActionCallBack != null) {
						mActionCallBack.onActionResult(2, msg);
					}
				}
			}
		});
		if (TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mBaseAsyncTask.execute();
		}
	}

	@Override
	public void cancelTask() {
		if (mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
	}
}
