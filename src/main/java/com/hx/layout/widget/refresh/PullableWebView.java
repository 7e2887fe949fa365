/*
 * Web view that allows a downward pull only at scroll offset zero and an upward pull once the
 * scaled page content has been scrolled to its end.
 */
package com.hx.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Pullable的WebView
 *
 * @see WebView
 */
public class PullableWebView extends WebView implements Pullable {
    public PullableWebView(Context context) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
        // Never runs; only keeps a reference to the fixpatch AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public PullableWebView(Context context, AttributeSet attrs) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public PullableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public boolean canPullDown() {
        // Any offset above zero blocks the pull, even a single pixel.
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // Content height is multiplied by the scale to get on-screen pixels, and the comparison is
        // done in float. A 1000-unit page at scale 2.0 is 2000 pixels tall, so in an 800-pixel
        // view the upward pull is allowed from offset 1200 onward.
        if (getScrollY() >= getContentHeight() * getScale() - getMeasuredHeight())
            return true;
        else
            return false;
    }
}
