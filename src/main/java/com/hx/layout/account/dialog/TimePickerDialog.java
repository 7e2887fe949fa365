/*
 * Date picker dialog built around WheelMain. onCreate inflates the layout, creates the wheels
 * seeded from an optional date string, and attaches the confirm and cancel listeners. show() plays
 * the entry animation and sets the window to full width. dismiss() is animated: it plays the exit
 * animation, and the real close happens in TimeDismissAnimationListener through dismissDirectly.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.callback.function.SelectDataCallBack;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.ContextHelper;
import com.hx.layout.widget.selecttimeutils.ScreenInfo;
import com.hx.layout.widget.selecttimeutils.WheelMain;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 选择时间窗口
 *
 */
public class TimePickerDialog extends BaseNothingDialog{
	private View pickerView;
	private Button cancelButton;
	private Button confirmButton;
	/**
	 * Expected as three dash-separated numbers, year-month-day, with the month counted from 1; a
	 * null or empty value selects the default date.
	 */
	private String initialDate;
	WheelMain wheelMain;

	SelectDataCallBack mSelectDataCallBack;

	public TimePickerDialog(Context context, String data,SelectDataCallBack callBack) {
		 super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		initialDate=data;
		mSelectDataCallBack =callBack;
	}

	/**
	 * Package-private so the animation listener can close the dialog without going back into the
	 * animated dismiss().
	 */
	final void dismissDirectly() {
		super.dismiss();
	}

	private void initListener() {
		confirmButton.setOnClickListener(new TimeConfirmClickListener(this));//确定按钮点击事件
		cancelButton.setOnClickListener(new TimeCancelClickListener(this));//取消按钮点击事件
	}

	private void initView() {
		confirmButton = (Button) ResourceHelper.getInstance(mContext).findView(pickerView, "btn_confirm");
		cancelButton = (Button) ResourceHelper.getInstance(mContext).findView(pickerView, "btn_cancel");
		wheelMain=new WheelMain(pickerView,this.getContext());

		//适应各类尺寸屏幕设备
		ScreenInfo screenInfo = new ScreenInfo(ContextHelper.getActivity(this.getContext()));
		// screenheight is set before initDateTimePicker, so the wheels are initialized once the
		// height is known.
		wheelMain.screenheight = screenInfo.getHeight();

		if (!TextUtils.isEmpty(initialDate)) {
			// A string without three numeric parts throws here, because split returns too few
			// elements or parseInt fails.
			String[] date=initialDate.split("-");
			int year = Integer.parseInt(date[0]);
			int month = Integer.parseInt(date[1]);
			int day = Integer.parseInt(date[2]);
			// One is subtracted from the month, so "2020-05-17" becomes (2020, 4, 17).
			wheelMain.initDateTimePicker(year, month-1, day);
			
		}else {
			// The fallback values are passed without that subtraction.
			wheelMain.initDateTimePicker(1999,8,9);
		}
	}
	
	@Override
	public void dismiss() {
		Animation animation = ResourceHelper.getInstance(mContext).loadAnimation(mContext,"yl_anim_photo_dialog_out");
		animation.setAnimationListener(new TimeDismissAnimationListener(this));
		pickerView.startAnimation(animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pickerView= ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_select_timepicker");
		setContentView(pickerView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		initView();
		initListener();
	}

	@Override
	public void show() {
		super.show();
		pickerView.setAnimation(ResourceHelper.getInstance(mContext).loadAnimation(mContext,"yl_anim_photo_dialog_in"));
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.x = 0;
		// x is set to 0 and y to the full display height; the width spans the screen and the
		// height wraps the content.
		params.y = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// onWindowAttributesChanged applies the edited params to the window.
		onWindowAttributesChanged(params);
		// Touching outside the dialog cancels it; this is set again each time the dialog is shown.
		setCanceledOnTouchOutside(true);
	}
}
