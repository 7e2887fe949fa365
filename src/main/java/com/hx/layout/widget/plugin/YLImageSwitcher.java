/*
 * An ImageSwitcher whose two constructors pass the framework the base context of a WrappedContext,
 * or any other context unchanged.
 */
package com.hx.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLImageSwitcher extends ImageSwitcher {

	public YLImageSwitcher(Context context) {
		// Only one level is removed: if getBaseContext() itself returns a WrappedContext, that one
		// goes to ImageSwitcher as is.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageSwitcher(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
