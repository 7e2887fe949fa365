/*
 * Shows a non-closable "logging in" dialog for a given user. The dialog has an animated spinner, a
 * message with the user name, a switch link and a back-door button, and each of these is wired to
 * a listener supplied by the caller. The layout is inflated in onCreate and only then bound in
 * initView. Whether the switch link appears is read from the HXLoginSwitch.ini asset each time the
 * dialog is created.
 */
package com.hx.layout.dialog2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.base.StatisticsHelper;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.LogUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.InputStream;
import java.util.Properties;

/**
 * 登录弹窗
 */
public class LoggingInDialog extends BaseCenterDialog {

	private Button backDoorButton;

	private View contentView;

	private TextView messageText;
	private TextView switchText;
	private ImageView loadingImage;

	private View.OnClickListener backDoorListener;
	private View.OnClickListener switchListener;

	private String userName;

	/**
	 * Back and outside touches cannot close it, so it goes away only through the switch or
	 * back-door listeners or AccountController.dismissAutoLogin().
	 */
	public LoggingInDialog(Context context, String userName, View.OnClickListener switchListener, View.OnClickListener backDoorListener) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		this.switchListener = switchListener;
		this.backDoorListener = backDoorListener;

		this.userName = userName;

	}

	/**
	 * Needs contentView from onCreate. Each view is looked up by its resource name through
	 * ResourceHelper, so every one of these names must exist in the inflated layout.
	 */
	private void initView() {

		messageText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "message_textview");

		switchText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "switch_textview");

		loadingImage = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "loading_img");
		backDoorButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "button_back_door");

		// The spinner's background must be an AnimationDrawable, or this cast throws. The
		// animation is started at once and keeps running while the dialog shows.
		AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
		anim.start();

		// The link defaults to visible. A missing asset, a missing LoginSwitch key or any read
		// error is logged and leaves the link shown. A missing key counts as an error because get
		// returns null and toString then throws.
		boolean showSwitchBtn = true;
		try {
			Properties properties = new Properties();
			try (InputStream inputStream = mContext.getResources().getAssets().open("HXLoginSwitch.ini")) {
				properties.load(inputStream);
			}
			// parseBoolean returns true only for "true" in any letter case, so a value such as
			// "yes" or "1" hides the link.
			showSwitchBtn = Boolean.parseBoolean(properties.get("LoginSwitch").toString());
		} catch (Exception e) {
			LogUtil.e(e.getMessage());

		}
		if( !showSwitchBtn ) switchText.setVisibility(View.GONE);

		messageText.setText(userName + "，登陆中...");


		switchText.setOnClickListener(switchListener);
		backDoorButton.setOnClickListener(backDoorListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_logining");
		setContentView(contentView);

		// initView must run after setContentView because it reads contentView.
		initView();

		StatisticsHelper.onEvent(mContext, 6000 + 200);
	}


}
