/*
 * A ProgressBar whose constructors hand the framework the base context of a WrappedContext instead
 * of the wrapper. getContext() on the bar then returns the unwrapped context. Attributes and
 * styles pass through unchanged.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLProgressBar extends ProgressBar {

	public YLProgressBar(Context context) {
		// A null context fails the instanceof test and goes to ProgressBar as null. Only one
		// wrapper level is stripped.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLProgressBar(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The annotation only silences lint; this form needs API 21 or later at run time.
	 */
	@TargetApi(21)
	public YLProgressBar(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyleAttr,
				defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
