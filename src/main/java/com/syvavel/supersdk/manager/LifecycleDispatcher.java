/*
 * Singleton that forwards Activity and Application lifecycle events to the optional type-5 plug-in
 * built by ComponentFactory. initialize must run before any event can reach the plug-in; events
 * that arrive earlier, or when no plug-in exists, are dropped without error and are not replayed
 * later.
 */
package com.syvavel.supersdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.ComponentFactory;
import com.syvavel.supersdk.face.IAppLife;

/**
 * 生命周期插件管理 (type 5): each call goes to the plug-in when there is one.
 */
public class LifecycleDispatcher {
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static LifecycleDispatcher instance = null;
    private IAppLife appLifePlugin;

    public static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    private LifecycleDispatcher() {

    }

    /**
     * Builds the plug-in only while the field is null, so repeated calls keep the first instance;
     * if the factory yields null the field stays null and the next call retries.
     */
    public void initialize() {
        if (appLifePlugin == null) {
            appLifePlugin = (IAppLife) ComponentFactory.getInstance().createComponent(KuLSuperConstants.TYPE_APPLIFE);
        }
    }

    public void onCreate(Activity activity) {
        if (appLifePlugin != null) {
            appLifePlugin.onCreate(activity);
        }
    }

    public void onResume(Activity activity) {
        if (appLifePlugin != null) {
            appLifePlugin.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (appLifePlugin != null) {
            appLifePlugin.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (appLifePlugin != null) {
            appLifePlugin.onStop(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (appLifePlugin != null) {
            appLifePlugin.onRestart(activity);
        }
    }

    public void onStart(Activity activity) {
        if (appLifePlugin != null) {
            appLifePlugin.onStart(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (appLifePlugin != null) {
            appLifePlugin.onDestroy(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (appLifePlugin != null) {
            appLifePlugin.onNewIntent(activity, intent);
        }
    }

    /**
     * Request and result codes pass through untouched; the dispatcher does not filter them.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (appLifePlugin != null) {
            appLifePlugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Passes no activity, matching IAppLife.onBackPressed.
     */
    public void onBackPressed() {
        if (appLifePlugin != null) {
            appLifePlugin.onBackPressed();
        }
    }

    public void appOnCreate(Application application) {
        if (appLifePlugin != null) {
            appLifePlugin.appOnCreate(application);
        }
    }

    /**
     * Forwarding needs the plug-in, so this hook reaches it only if initialize has already run.
     */
    public void appAttachBaseContext(Application application, Context context) {
        if (appLifePlugin != null) {
            appLifePlugin.appAttachBaseContext(application, context);
        }
    }

    /**
     * Forwarded with the Application, like appOnCreate.
     */
    public void onConfigurationChanged(Application application, Configuration configuration) {
        if (appLifePlugin != null) {
            appLifePlugin.onConfigurationChanged(application, configuration);
        }
    }
}
