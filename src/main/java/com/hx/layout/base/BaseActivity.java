/*
 * Base for the app's activities. On creation it registers itself in ActivityStack, refreshes
 * AccountManager, drops the title bar, and applies the full-screen flag and orientation from
 * UrlConstants. On destruction it removes itself from the stack by the same name.
 */
package com.hx.layout.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.hx.layout.bean.ScreenType;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.manager.ActivityStack;
import com.rennotia.fixpatch.AntilazyLoad;

public abstract class BaseActivity extends Activity{

	public String activityCurrentName;

	public BaseActivity() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onDestroy removes the stack entry by this returned name, so the field must keep it for
		// the activity's whole lifetime.
		activityCurrentName = ActivityStack.getInstance().addActivity(getClass().getName(), this);
		AccountManager.getInstance().refresh();
		// A window feature can only be requested before content is set, so subclasses must call
		// super.onCreate before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full screen follows UrlConstants.fullScreen; BaseFloatView uses the same flag to skip
		// the status bar offset.
		if(UrlConstants.fullScreen){
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Any value other than SCREEN_LAND locks the activity to portrait.
		if(UrlConstants.screenOrientation == ScreenType.SCREEN_LAND){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(activityCurrentName);
	}

}
