/*
 * Abstract full-screen splash that shows a background image fitting the current orientation and a
 * looping loading animation, then goes home after 3.5 seconds. Subclasses plug in through three
 * hooks called in order: beforeCreate before the layout is set, afterCreate once the views are
 * ready, and toHome when the delay ends, right before the splash finishes. The pending message is
 * dropped in onDestroy.
 */
package com.hx.layout.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hx.layout.resource.ResourceHelper;

public abstract class WelcomeActivity extends Activity {

	private View contentView;
	ImageView mIvBg;
	ImageView mIvLoading;
	private Handler delayThread;

	public abstract void beforeCreate();

	public abstract void afterCreate();

    public boolean isScreenOriatationPortrait()
    {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags are set before super.onCreate and before any content is added, since a
		// window feature cannot be requested after content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		beforeCreate();

		contentView = ResourceHelper.getInstance(WelcomeActivity.this)
				.inflateLayout("yl_activity_welcome");
		setContentView(contentView);

		mIvBg = (ImageView) ResourceHelper.getInstance(WelcomeActivity.this).findView(contentView, "iv_bg");
		mIvLoading = (ImageView) ResourceHelper.getInstance(WelcomeActivity.this).findView(contentView, "iv_loading");
		
        // The orientation in effect at launch is locked in, and the matching background image is
        // chosen for it.
        if (!isScreenOriatationPortrait())
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIvBg.setBackgroundDrawable(ResourceHelper.getInstance(WelcomeActivity.this).getDrawable("hx_ic_wel_h"));
        }
        else
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIvBg.setBackgroundDrawable(ResourceHelper.getInstance(WelcomeActivity.this).getDrawable("hx_ic_wel_v"));
        }

		((AnimationDrawable) mIvLoading.getDrawable()).start();
		
		afterCreate();
	
		// 延时后进入主页并关闭欢迎页
		delayThread = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				toHome();
				finish();
			};
		};
		// Message 1 is sent after 3500 ms; onDestroy removes that same code.
		delayThread.sendEmptyMessageDelayed(1, 3500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash left before the delay ends does not go home afterwards.
		delayThread.removeMessages(1);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	public abstract void toHome();
}
