/*
 * Runs a login request for an openid, token and imei on a BaseAsyncTask and reports to an
 * ActionCallBack. It reports code 1 with the LoginResponse on success and code 2 with the message
 * otherwise. It follows the same set-callback, cancel, build, start sequence as the other controls
 * in this package, with one task held per instance.
 */
package com.syvavel.bridge196jh.deep;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.bridge196jh.deep.base.ActionCallBack;
import com.syvavel.bridge196jh.deep.base.BaseAsyncTask;
import com.syvavel.bridge196jh.deep.base.BaseControl;
import com.syvavel.bridge196jh.deep.base.BaseDKPException;
import com.syvavel.bridge196jh.deep.base.RequestCallBack;
import com.syvavel.bridge196jh.deep.bean.LoginResponse;
import com.syvavel.bridge196jh.deep.http.RequestApi;
import com.syvavel.bridge196jh.deep.util.TelephoneUtil;

public class DeepLoginControl extends BaseControl {
    private BaseAsyncTask mBaseAsyncTask;
    private ActionCallBack mActionCallBack;

    public DeepLoginControl(Context mContext) {
        super(mContext);
    }

    public void deepLogin(final String openid, final String token, final String imei, ActionCallBack getCodeCallBack) {
        // The callback is stored before the earlier task is cancelled, so the field always points
        // at the caller of the latest deepLogin.
        mActionCallBack = getCodeCallBack;
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
            @Override
            public Object doInBackground() throws BaseDKPException {
                try {
                    return RequestApi.deepLogin(LoginResponse.class, openid,token,imei);
                } catch (Exception e) {
                    throw new BaseDKPException("深度登录失败！");
                }
            }

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onResponse(int code, String msg, Object data) {
                // A null response, or a state other than "1", counts as failure even when the
                // result code is 1. For example, state "0" with code 1 still reports code 2.
                if (code == 1) {
                    LoginResponse resultVo = (LoginResponse) data;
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
        // When hasHoneycomb is true, the task goes to the shared thread pool, so it does not wait
        // behind other AsyncTasks queued on the default serial executor. Otherwise it starts with
        // plain execute().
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
