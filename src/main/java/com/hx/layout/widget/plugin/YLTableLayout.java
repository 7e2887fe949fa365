/*
 * A TableLayout whose two constructors hand the framework the base context of a WrappedContext, or
 * any other context unchanged.
 */
package com.hx.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLTableLayout extends TableLayout {

	public YLTableLayout(Context context) {
		// A null context fails instanceof and is passed on as null; only one wrapper level is
		// stripped.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLTableLayout(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
