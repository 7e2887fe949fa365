/*
 * A NumberPicker whose constructors pass the framework the base context of a WrappedContext
 * instead of the wrapper, so getContext() returns the unwrapped context. No other state or
 * behaviour is added.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * The class-level TargetApi(11) only silences lint warnings; it adds no runtime version check.
 */
@TargetApi(11)
public class YLNumberPicker extends NumberPicker {

	public YLNumberPicker(Context context) {
		// A null context fails instanceof and reaches NumberPicker as null. Only one wrapper level
		// is stripped.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLNumberPicker(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Needs API 21 or later at run time; the annotation does not guard the call.
	 */
	@TargetApi(21)
	public YLNumberPicker(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs,
				defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
