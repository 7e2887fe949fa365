/*
 * A RadioGroup whose two constructors pass the framework the base context of a WrappedContext, or
 * any other context unchanged.
 */
package com.hx.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLRadioGroup extends RadioGroup {

	public YLRadioGroup(Context context) {
		// A null context fails instanceof and is passed on as null; only one wrapper level is
		// stripped.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRadioGroup(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
