/*
 * Lifecycle hooks for a plug-in: YLSuperSDK forwards each Activity and Application event here when
 * such a plug-in is loaded.
 */
package com.rennotia.supersdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IAppLife {
    void appOnCreate(Application application);

    /**
     * YLSuperSDK calls this right after loading plug-ins from appAttachBaseContext, which Android
     * runs before appOnCreate.
     */
    void appAttachBaseContext(Application application, Context context);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    void onConfigurationChanged(Application application, Configuration configuration);

    void onBackPressed();
}
