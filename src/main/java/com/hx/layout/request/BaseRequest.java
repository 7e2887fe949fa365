/*
 * Base for the SDK's network requests. A subclass wraps an ApiRequests call in a Call and passes
 * it to start. Start runs the call in the background on a RequestTask and sends the code, message
 * and data through onResult to the caller's ActionCallBack. Subclasses adjust this by clearing
 * showFailure or by overriding onResult to reshape the data. Each instance holds a single task.
 */
package com.hx.layout.request;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.hx.layout.base.ApiException;
import com.hx.layout.base.RequestTask;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.callback.function.RequestCallBack;
import com.hx.layout.util.ContextHelper;
import com.hx.layout.util.ToastUtil;

/**
 * 一个请求同时只跑一次：再次发起时先取消上一次。回调得到 (1, 返回的数据)，失败时得到 (2 或 3, 提示文字)，
 * 提示文字同时以 Toast 显示（showFailure 为 false 时由调用方自己显示）.
 */
public abstract class BaseRequest implements CancelableRequest {

    /** 在后台线程里发请求. */
    protected interface Call {
        Object run() throws ApiException;
    }

    protected final Context mContext;
    protected boolean showFailure = true;
    private RequestTask task;

    protected BaseRequest(Context context) {
        this.mContext = context;
    }

    protected final void start(final Call call, final ActionCallBack callBack) {
        // Cancelling first keeps at most one live task per instance, because the field is
        // overwritten next.
        cancel();
        task = new RequestTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws ApiException {
                return call.run();
            }

            @Override
            public void onResponse(int code, String msg, Object data) {
                onResult(code, msg, data, callBack);
            }
        });
        // Uses the thread pool when the helper reports it is supported, so separate requests can
        // run side by side; otherwise plain execute is used.
        if (ContextHelper.supportsExecutor()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    protected void onResult(int code, String msg, Object data, ActionCallBack callBack) {
        // Toasts only failures that carry text. Code 1 is success, and an empty message shows
        // nothing.
        if (code != 1 && showFailure && !TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg, mContext);
        }
        if (callBack != null) {
            // Success passes the data and failure passes the message: code 2 with message m
            // reaches the callback as (2, m).
            callBack.onActionResult(code, code == 1 ? data : msg);
        }
    }

    @Override
    public void cancel() {
        // Only an unfinished task is cancelled, so calling cancel again, or after completion, does
        // nothing.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
