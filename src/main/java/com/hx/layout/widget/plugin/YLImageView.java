/*
 * An ImageView built on the base context of a WrappedContext rather than the wrapper, plus one
 * setter that loads drawables through ResourceHelper. Because construction strips the wrapper,
 * getContext() inside that setter yields the unwrapped context, and that is what
 * ResourceHelper.getResources receives.
 */
package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

public class YLImageView extends ImageView {

	public YLImageView(Context context) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageView(Context context, AttributeSet attrs) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * TargetApi only silences lint; this constructor needs API 21 or later at run time.
	 */
	@TargetApi(21)
	public YLImageView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyleAttr,
				defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	/**
	 * resId is looked up in whatever ResourceHelper returns for this view's context, not in the
	 * view's own Resources as setImageResource would do, and the result goes to setImageDrawable.
	 */
	public void setCustomImageResource(int resId) {
		setImageDrawable(ResourceHelper.getResources(getContext()).getDrawable(resId));
	}
	
}
