/*
 * An OverScroller that is built on the base context of a WrappedContext rather than the wrapper,
 * whatever else is passed. The interpolator, the bounce coefficients and the flywheel flag go to
 * the framework constructor untouched, and the class adds no state.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * TargetApi(11) only silences lint for this class; nothing here checks the running API level.
 */
@TargetApi(11)
public class YLOverScroller extends OverScroller {

	public YLOverScroller(Context context) {
		// The unwrap is written inline because super must come first. A null context fails
		// instanceof and reaches OverScroller as null.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLOverScroller(Context context, Interpolator interpolator) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, interpolator);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLOverScroller(Context context, Interpolator interpolator,
			float bounceCoefficientX, float bounceCoefficientY) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, interpolator, bounceCoefficientX,
				bounceCoefficientY);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLOverScroller(Context context, Interpolator interpolator,
			float bounceCoefficientX, float bounceCoefficientY, boolean flywheel) {
		// Only one wrapper level is removed: a base context that is itself a WrappedContext passes
		// through as is.
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, interpolator, bounceCoefficientX,
				bounceCoefficientY, flywheel);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
