/*
 * Forwards the Application callbacks attachBaseContext, onCreate and onConfigurationChanged to
 * KuLSuperSDK's static entry points, each after the framework's own super call.
 */
package com.syvavel.supersdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class KuLApp extends Application {
    @Override
    protected void attachBaseContext(Context mContext) {
        super.attachBaseContext(mContext);
        // This runs before onCreate, so KuLSuperSDK reads its Debug setting and initializes its
        // managers here.
        KuLSuperSDK.appAttachBaseContext(this ,mContext);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        KuLSuperSDK.appOnCreate(this);
    }

	@Override
	public void onConfigurationChanged(Configuration mConfiguration) {
		super.onConfigurationChanged(mConfiguration);
		KuLSuperSDK.onConfigurationChanged(this , mConfiguration);
	}
}
