/*
 * Runs a payment request as a RequestTask with a PayRequestCallBack. startRequest stores the
 * callback that PayRequestCallBack reads, cancels any unfinished earlier task and starts the new
 * one in the background.
 */
package com.hx.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.base.RequestTask;
import com.hx.layout.util.ContextHelper;

public class PayRequestControl extends BaseControl {

    private RequestTask requestTask;
    ActionCallBack callback;

    public PayRequestControl(Context mContext) {
        super(mContext);
    }

    public void startRequest(PayInfoWrapper payInfoWrapper, Class<?> clazz, ActionCallBack callback) {
        // Set before the task is created so onResponse finds the new callback.
        this.callback = callback;

        cancelRequest();

        requestTask = new RequestTask(mContext, new PayRequestCallBack(this, clazz, payInfoWrapper));
        // The thread pool lets the request run alongside other AsyncTasks; plain execute is the
        // fallback when ContextHelper.supportsExecutor returns false.
        if (ContextHelper.supportsExecutor()) {
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            requestTask.execute();
        }
    }

    public void cancelRequest() {
        // A FINISHED task is left alone; others are stopped through RequestTask.onCancel.
        if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED) {
            requestTask.onCancel();
        }
    }

}
