/*
 * Scroll view whose pull checks compare its scroll offset with the height of its first child: at
 * offset zero it allows a downward pull, and at the end of the scroll range it allows an upward
 * pull.
 */
package com.hx.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 具有下拉刷新的ScrollView
 *
 * @see ScrollView
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
        // Never runs; only keeps a reference to the fixpatch AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public boolean canPullDown() {
        // Only an offset of exactly zero counts as the top edge.
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // The scroll range is the child height minus the view height; with a 1500-pixel child in a
        // 600-pixel view, an offset of 900 or more counts as the bottom. A child shorter than the
        // view gives a negative range, so the upward pull is then always allowed.
        return getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight());
    }
}
