/*
 * Checks for an app update away from the main thread, then on the UI thread either shows the
 * update dialog or starts the given auth intent. The network call runs on a new plain thread, and
 * its result crosses to the UI thread through runOnUiThread, because the dialog and startActivity
 * must run there.
 */
package com.syvavel.supersdk.core;

import android.app.Activity;
import android.content.Intent;

import com.syvavel.supersdk.api.KuLSuperSDK;
import com.syvavel.supersdk.model.bean.UpdataResponse;
import com.syvavel.supersdk.network.UpdateChecker;
import com.syvavel.bridge196jh.deep.util.LogUtil;

/**
 * 授权前的版本检查：服务器有新版本（state 为 "1"）时弹出更新框，授权不再继续；
 * 否则（无新版本、请求失败）启动授权页。
 */
public class UpdateStarter {

    public static void checkUpdateThenStart(final Activity activity, final Intent authIntent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdataResponse response = null;
                // Any exception, a failed cast included, leaves response null, which falls through
                // to starting authorization.
                try {
                    response = (UpdataResponse) UpdateChecker.checkUpdate(UpdataResponse.class, KuLSuperSDK.getAppVersion(), KuLSuperSDK.getDeepChannel());
                } catch (Exception e) {
                    LogUtil.e("UpdateStarter.checkUpdate: " + e.getMessage());
                }
                final UpdataResponse update = response;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "1".equals tolerates a null state, so a reply without a state starts
                        // authorization.
                        if (update != null && "1".equals(update.getState())) {
                            UpdateManager.getInstance().showUpdateDialog(activity, update);
                        } else {
                            activity.startActivity(authIntent);
                        }
                    }
                });
            }
        }).start();
    }
}
