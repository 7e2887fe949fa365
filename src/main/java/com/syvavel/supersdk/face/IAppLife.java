/*
 * Hooks a lifecycle plug-in receives: activity events take the activity, application events take
 * the Application, and LifecycleDispatcher forwards each call unchanged when a plug-in is loaded.
 */
package com.syvavel.supersdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 生命周期插件接口 (type 5)
 */
public interface IAppLife {

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * The only hook with no argument, so the plug-in is not told which activity received the
     * press.
     */
    void onBackPressed();

    void appOnCreate(Application application);

    void appAttachBaseContext(Application application, Context context);

    void onConfigurationChanged(Application application, Configuration configuration);
}
