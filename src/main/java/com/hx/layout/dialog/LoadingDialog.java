/*
 * Small centred loading dialog. onCreate inflates the yl_dialog_loading layout and starts the
 * frame animation on its image. The dialog can be cancelled with the back key but not by touching
 * outside it. show resizes the window to 260 by 80 dp, and setMessage changes the hint text.
 */
package com.hx.layout.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.DensityUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class LoadingDialog extends BaseNothingDialog {

	private TextView hintText;
	private ImageView loadingImage;
	
	/**
	 * Sizes are in dp; show converts them to pixels with DensityUtil.
	 */
	private final int dialogWidth=260;
	private final int dialogHeight=80;
	
	private Context mContext;
	private View contentView;

	public LoadingDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
	}

	private void initView() {
		hintText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "loading_tv_hint");

		loadingImage = (ImageView) ResourceHelper.getInstance(mContext).findView(this.contentView, "loading_img");

		// The image's background must be an AnimationDrawable, or this cast fails.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
		animationDrawable.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_loading");

		setContentView(contentView);
		initView();
		
		// Back cancels the dialog; a tap outside it does not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * hintText is assigned only in onCreate, which Dialog runs on the first show or create, so
	 * this must not be called before then.
	 */
	@Override
	public void setMessage(CharSequence message) {
		hintText.setText(message);
	}

	@Override
	public void show() {
		super.show();
		// The size and centre gravity are applied after super.show(), once onCreate has set the
		// content.
		WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
		layoutParams.width=DensityUtil.dip2px(mContext,dialogWidth);
		layoutParams.height=DensityUtil.dip2px(mContext,dialogHeight);
		layoutParams.gravity=Gravity.CENTER;
		getWindow().setAttributes(layoutParams);
	}
}
