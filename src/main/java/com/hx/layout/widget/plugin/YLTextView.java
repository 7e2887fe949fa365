package com.hx.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * In every constructor, a WrappedContext is swapped for its base context before it reaches TextView;
 * any other context is passed through unchanged.
 */
public class YLTextView extends TextView {

    public YLTextView(Context context) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
        // Never runs; only keeps a reference to the fixpatch AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public YLTextView(Context context, AttributeSet attrs) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public YLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyleAttr);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * This form needs API 21, so on older platforms only the first three constructors may be
     * called.
     */
    @TargetApi(21)
    public YLTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
