/*
 * A LinearLayout whose constructors give the framework the base context of a WrappedContext
 * instead of the wrapper. getContext() on the layout therefore returns the unwrapped context.
 * Every other argument is forwarded unchanged.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLLinearLayout extends LinearLayout {

	public YLLinearLayout(Context context) {
		// A null context fails the instanceof test and reaches LinearLayout as null. Only one
		// wrapper level is removed.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLLinearLayout(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The annotation only silences lint; callers must stay on API 21 or later for this form.
	 */
	@TargetApi(21)
	public YLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs,
				defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
