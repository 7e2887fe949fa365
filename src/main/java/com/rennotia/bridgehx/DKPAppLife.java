/*
 * Implements IAppLife, and only resume and pause do any work: the DKPSDK float view is shown when
 * an activity resumes and closed when it pauses, so it appears only while an activity is in the
 * foreground. Every other application and activity hook is empty.
 */
package com.rennotia.bridgehx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.rennotia.supersdk.face.IAppLife;

public class DKPAppLife implements IAppLife {
    @Override
    public void appOnCreate(Application mApplication) {

    }

    @Override
    public void appAttachBaseContext(Application mApplication, Context mContext) {

    }

    @Override
    public void onCreate(Activity mActivity) {

    }

    @Override
    public void onResume(Activity mActivity) {
        // Paired with closeFloatView in onPause.
        DKPSDK.getInstance().showFloatView(mActivity);
    }


    @Override
    public void onPause(Activity mActivity) {
        DKPSDK.getInstance().closeFloatView(mActivity);
    }

    @Override
    public void onStop(Activity mActivity) {

    }

    @Override
    public void onRestart(Activity mActivity) {

    }

    @Override
    public void onStart(Activity mActivity) {

    }

    @Override
    public void onNewIntent(Activity mActivity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy(Activity mActivity) {


    }

    @Override
    public void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {

    }

    @Override
    public void onBackPressed() {

    }
}
