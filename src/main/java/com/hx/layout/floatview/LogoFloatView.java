/*
 * A floating logo that opens a panel of four buttons. A logo tap goes through LogoClickListener,
 * which fades a shown panel or shows a hidden one. onStart then starts a Timer, and after
 * hideDelay LogoHideTask posts to LogoHandler, which starts the fade on the handler's thread.
 * LogoFadeListener hides the panel when the fade ends. handleVisible mirrors the panel's
 * visibility, and the timer field is shared with LogoHideTask, which cancels and clears it;
 * onPause also cancels it.
 */
package com.hx.layout.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.hx.layout.base.BaseFloatView;
import com.hx.layout.manager.AccountController;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.main.YLSYGame;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

public class LogoFloatView extends BaseFloatView implements View.OnClickListener {
	private Button gameCenterButton;
	private Button giftButton;
	private ImageView logoImage;
	private Button userCenterButton;
	private Button identificationButton;
	private View rootView;
	View handleLayout;
	AlphaAnimation fadeAnimation;
	public Timer timer;
	boolean handleVisible;
	/**
	 * Milliseconds between onStart and the panel's fade; it is read each time onStart schedules
	 * the timer.
	 */
	public long hideDelay;
	/**
	 * Created in the constructor with the default Handler constructor, so it is bound to the
	 * Looper of the thread that builds this view.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler;

	public LogoFloatView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.handleVisible = false;
		this.hideDelay = 5000L;
		handler = new LogoHandler(this);
		// Rejects a context that equals its own application context.
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException("LogoFloatView of Context can't be ApplicationContext!!!");
	}

	private void initViews(View view) {
		this.logoImage = ((ImageView) ResourceHelper.getInstance(this.mContext).findView(view, "yl_imageView_logo"));
		handleLayout = ResourceHelper.getInstance(mContext).findView(view, "yl_handle_ly");
		this.gameCenterButton = ((Button) ResourceHelper.getInstance(this.mContext).findView(view, "yl_btn_game_cener"));
		this.giftButton = ((Button) ResourceHelper.getInstance(this.mContext).findView(view, "yl_btn_gift"));
		this.userCenterButton = ((Button) ResourceHelper.getInstance(this.mContext).findView(view, "yl_btn_user_cener"));
		this.identificationButton = ((Button) ResourceHelper.getInstance(this.mContext).findView(view, "yl_btn_identification"));
		// The panel starts hidden and the logo starts shown.
		handleLayout.setVisibility(View.GONE);
		this.logoImage.setVisibility(View.VISIBLE);
		// The fade goes from fully opaque to transparent over 300 ms; its end listener does the
		// actual hiding.
		this.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
		this.fadeAnimation.setDuration(300L);
		this.fadeAnimation.setAnimationListener(new LogoFadeListener(this));
	}

	private void initListener() {
		this.gameCenterButton.setOnClickListener(this);
		this.giftButton.setOnClickListener(this);
		this.userCenterButton.setOnClickListener(this);
		this.identificationButton.setOnClickListener(this);
		// The logo tap handler is stored in the base class field rather than set on a view here.
		super.clickListener = new LogoClickListener(this);
	}

	@Override
	public View createView() {
		// Order matters: initListener uses the buttons that initViews finds.
		this.rootView = ResourceHelper.getInstance(this.mContext).inflateLayout("yl_floatview_logo");
		initViews(this.rootView);
		initListener();
		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!YLSYGame.isLogin()) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Schedules only while the panel is shown, and cancels any existing timer first so that at
		// most one fade is pending. The 60000 ms repeat never fires, because LogoHideTask cancels
		// the timer on its first run.
		if (handleLayout.getVisibility() == View.VISIBLE) {
			if (this.timer != null) {
				this.timer.cancel();
				this.timer = null;
			}
			this.timer = new Timer();
			this.timer.schedule(new LogoHideTask(this), this.hideDelay, 60000L);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (getParent() == null) {
		}
	}

	/**
	 * showHandle and hideHandle keep handleVisible in step with the panel, and LogoClickListener
	 * branches on that flag.
	 */
	public void showHandle() {
		handleLayout.setVisibility(View.VISIBLE);
		this.handleVisible = true;
	}

	public void hideHandle() {
		handleLayout.setVisibility(View.GONE);
		this.handleVisible = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		// The game center button only shows a toast. The identification button closes any loading
		// dialog before showing a progress dialog.
		if (i == this.gameCenterButton.getId()) {
			ToastUtil.show("\u6e38\u620f\u4e2d\u5fc3\u6682\u672a\u5f00\u653e", mContext);
		} else if (i == this.giftButton.getId()) {
			AccountController.getInstance().openGift(context);
		} else if (i == this.userCenterButton.getId()) {
			AccountController.getInstance().openUserCenter(context);
		} else if (i == this.identificationButton.getId()) {
			AccountController.getInstance().dismissLoadingDialog();
			AccountController.getInstance().showProgress(context, "\u6b63\u5728\u52a0\u8f7d\u6570\u636e,\u8bf7\u7a0d\u5019...", false, null);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
