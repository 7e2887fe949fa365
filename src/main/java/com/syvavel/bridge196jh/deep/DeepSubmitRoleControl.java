/*
 * Submits a player's role details (user name, level, role name, server number and server name) to
 * the server on a BaseAsyncTask. It reports the result to an ActionCallBack: code 1 with the
 * ResultWrapper on success, code 2 otherwise. Each call cancels the instance's unfinished earlier
 * task before starting a new one, so only the latest submission is tracked.
 */
package com.syvavel.bridge196jh.deep;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.bridge196jh.deep.base.ActionCallBack;
import com.syvavel.bridge196jh.deep.base.BaseAsyncTask;
import com.syvavel.bridge196jh.deep.base.BaseControl;
import com.syvavel.bridge196jh.deep.base.BaseDKPException;
import com.syvavel.bridge196jh.deep.base.RequestCallBack;
import com.syvavel.supersdk.model.bean.ResultWrapper;
import com.syvavel.bridge196jh.deep.http.RequestApi;
import com.syvavel.bridge196jh.deep.util.TelephoneUtil;

public class DeepSubmitRoleControl extends BaseControl {
    private BaseAsyncTask mBaseAsyncTask;
    private ActionCallBack mActionCallBack;

    public DeepSubmitRoleControl(Context mContext) {
        super(mContext);
    }

    public void submitRoleData(final String userName,
                               final String level,
                               final String roleName,
                               final String serverNum,
                               final String serverName, ActionCallBack getCodeCallBack) {
        mActionCallBack = getCodeCallBack;
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
            @Override
            public Object doInBackground() throws BaseDKPException {
                try {
                    // All five values are passed as strings, in this order. Any exception is
                    // rethrown as a BaseDKPException with a fixed message.
                    return RequestApi.deepSubmitGameData(ResultWrapper.class, userName, level, roleName, serverNum, serverName);
                } catch (Exception e) {
                    throw new BaseDKPException("提交角色信息失败！");
                }
            }

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onResponse(int code, String msg, Object data) {
                // Unlike the login and order controls, failures here pass null instead of msg. A
                // caller that receives code 2 therefore gets no error text, whether the result
                // code was not 1 or the state was not "1".
                if (code == 1) {
                    ResultWrapper resultVo = (ResultWrapper) data;
                    if (resultVo == null || !resultVo.getState().equals("1")) {
                        if (mActionCallBack != null) {
                            mActionCallBack.onActionResult(2, null);
                        }
                        return;
                    } else {
                        if (mActionCallBack != null) {
                            mActionCallBack.onActionResult(1, resultVo);
                        }
                    }
                } else {
                    if (mActionCallBack != null) {
                        mActionCallBack.onActionResult(2, null);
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
        // onCancel is called only on a task that exists and has not finished. A completed task is
        // left as it is and is later replaced by the next submission.
        if (mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mBaseAsyncTask.onCancel();
        }
    }
}
