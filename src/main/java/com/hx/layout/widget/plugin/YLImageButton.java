/*
 * An ImageButton whose constructors hand the framework the base context of a WrappedContext
 * instead of the wrapper, so getContext() on the button returns the unwrapped context; other
 * contexts pass through unchanged. It adds no state or behaviour of its own.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLImageButton extends ImageButton {

	public YLImageButton(Context context) {
		// The unwrap sits inside the super call because Java requires super to come first. A null
		// context fails instanceof and reaches ImageButton as null.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageButton(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * TargetApi only silences lint, so callers must use this four-argument form only on API 21 or
	 * later.
	 */
	@TargetApi(21)
	public YLImageButton(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs,
				defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
