package com.hx.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * A WrappedContext is swapped for its base context before it reaches EditText;
 * any other context is passed through unchanged.
 */
public class YLEditText extends EditText {

    public YLEditText(Context context, AttributeSet attrs) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
