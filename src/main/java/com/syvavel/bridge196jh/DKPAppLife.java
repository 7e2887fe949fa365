/*
 * Forwards each Activity and Application lifecycle event from the game into the shared DKPSDK
 * singleton, which passes it straight on to YLSuperSDK. The class holds no state of its own, and
 * every method is a one-line delegation. The channel SDK therefore only sees these events if the
 * game calls the matching method from its own Activity or Application callbacks, as the class
 * comment requires.
 */
package com.syvavel.bridge196jh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.syvavel.supersdk.face.IAppLife;

/**
 * 生命周期。该部分方法必须在游戏相对应的方法中调用才会起作用
 * Package:com.syvavel.bridge196jh
 */

public class DKPAppLife implements IAppLife {
    @Override
    public void onResume(Activity mActivity) {
        DKPSDK.getInstance().onResume(mActivity);
    }

    @Override
    public void onPause(Activity mActivity) {
        DKPSDK.getInstance().onPause(mActivity);
    }

    @Override
    public void onCreate(Activity mActivity) {
        DKPSDK.getInstance().onCreate(mActivity);
    }

    @Override
    public void onStop(Activity mActivity) {
        DKPSDK.getInstance().onStop(mActivity);
    }

    @Override
    public void onRestart(Activity mActivity) {
        DKPSDK.getInstance().onRestart(mActivity);
    }

    @Override
    public void onStart(Activity mActivity) {
        DKPSDK.getInstance().onStart(mActivity);
    }

    @Override
    public void onNewIntent(Activity mActivity, Intent intent) {
        DKPSDK.getInstance().onNewIntent(mActivity, intent);
    }

    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        DKPSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity mActivity) {
        DKPSDK.getInstance().onDestroy(mActivity);
    }

    @Override
    public void onBackPressed() {
        DKPSDK.getInstance().onBackPressed();
    }

    /**
     * Application-level hook for the game's Application.onCreate. It is separate from the Activity
     * onCreate above, which needs an Activity instance.
     */
    @Override
    public void appOnCreate(Application mApplication) {
        DKPSDK.getInstance().appOnCreate(mApplication);
    }

    /**
     * Meant for Application.attachBaseContext. Android runs that before Application.onCreate, so
     * this forward reaches the channel SDK before appOnCreate does.
     */
    @Override
    public void appAttachBaseContext(Application mApplication, Context mContext) {
        DKPSDK.getInstance().appAttachBaseContext(mApplication, mContext);
    }

    @Override
    public void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {
        DKPSDK.getInstance().onConfigurationChanged(mApplication, mConfiguration);
    }

}
