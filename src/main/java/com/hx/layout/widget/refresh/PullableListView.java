/*
 * List view that reports a downward pull when its first row is fully shown and an upward pull when
 * its last row is fully shown and loading more is enabled.
 */
package com.hx.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hx.layout.util.WrappedContext;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 实现下拉刷新上拉加载的listview
 *
 * @see ListView
 */
public class PullableListView extends ListView implements Pullable {

    public static int PAGE_SIZE = 40;
    /**
     * Gates only canPullUp; every constructor sets it to true, and only setCanLoadMore changes it
     * afterwards.
     */
    private boolean isCanLoadMore;

    public PullableListView(Context context) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context);
        // Never runs; only keeps a reference to the fixpatch AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        isCanLoadMore = true;
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        isCanLoadMore = true;
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof WrappedContext ? ((WrappedContext) context).getBaseContext() : context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        isCanLoadMore = true;
    }

    @Override
    public boolean canPullDown() {
        // An empty list allows the pull at once, which also keeps getChildAt(0) from being read
        // when no row exists.
        if (getCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() == 0
                && getChildAt(0).getTop() >= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canPullUp() {
        // Children are indexed from the first visible row, so the last row's child is last minus
        // first; with rows 10 to 14 showing, that is child 4. Its bottom at or above the measured
        // height means it is fully on screen.
        if (isCanLoadMore && getLastVisiblePosition() == (getCount() - 1)
                && getChildAt(getLastVisiblePosition() -  getFirstVisiblePosition()) != null
                && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition())
                .getBottom() <= getMeasuredHeight())
            return true;
        return false;
    }

    /**
     * Passing false turns off every upward pull until true is set again.
     */
    public void setCanLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
    }

}
