/*
 * A QuickContactBadge whose constructors pass the framework the base context of a WrappedContext
 * rather than the wrapper. getContext() on the badge therefore returns the unwrapped context.
 * Every other argument is forwarded unchanged.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.QuickContactBadge;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLQuickContactBadge extends QuickContactBadge {

	public YLQuickContactBadge(Context context) {
		// Java requires super to be the first statement, so the unwrap sits inside it. A null
		// context is passed on as null.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLQuickContactBadge(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLQuickContactBadge(Context context, AttributeSet attrs,
			int defStyle) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * TargetApi adds no runtime guard; callers must use this four-argument constructor only on API
	 * 21 or later.
	 */
	@TargetApi(21)
	public YLQuickContactBadge(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyleAttr,
				defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
