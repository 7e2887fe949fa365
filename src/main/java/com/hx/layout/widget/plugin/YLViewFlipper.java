package com.hx.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Only the one- and two-argument constructors exist, and both swap a WrappedContext for its base
 * context.
 */
public class YLViewFlipper extends ViewFlipper {

    public YLViewFlipper(Context context) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
        // Never runs; only keeps a reference to the fixpatch AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public YLViewFlipper(Context context, AttributeSet attrs) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

}
