/*
 * A RadioButton whose constructors give the framework the base context of a WrappedContext instead
 * of the wrapper. getContext() then returns the unwrapped context. Attributes and styles pass
 * through unchanged.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLRadioButton extends RadioButton {

	public YLRadioButton(Context context) {
		// A null context fails instanceof and reaches RadioButton as null. Only one wrapper level
		// is removed.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRadioButton(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The annotation only silences lint; this form must only run on API 21 or later.
	 */
	@TargetApi(21)
	public YLRadioButton(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyleAttr,
				defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
