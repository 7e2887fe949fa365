/*
 * A ScrollView that, in each constructor, replaces a WrappedContext with its base context before
 * calling the framework. getContext() then returns the unwrapped context. Attributes and style
 * arguments pass through unchanged.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLScrollView extends ScrollView {

	public YLScrollView(Context context) {
		// A null context fails instanceof and reaches ScrollView as null. Only one wrapper level
		// is removed.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLScrollView(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The annotation adds no runtime check; this constructor needs API 21 or later.
	 */
	@TargetApi(21)
	public YLScrollView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyleAttr,
				defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
