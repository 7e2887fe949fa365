/*
 * Moves one content view, a header and a footer together by a single offset: dispatchTouchEvent
 * changes the offset and the state, onLayout places all three from it, and animateTo slides it to
 * a rest point. Releasing past the header height calls onRefresh, and releasing past the footer
 * height calls onLoadMore. The owner then calls refreshFinish or loadmoreFinish, which shows the
 * result for 800 ms, slides back to 0 and returns to INIT; until then new pulls are ignored.
 */
package com.hx.layout.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.layout.resource.ResourceHelper;

/**
 * Holds one Pullable content view (the layout's child) between a header and a footer inflated from
 * the resource apk (yl_refresh_head, yl_refresh_foot). Pulling the content down past the header's
 * height refreshes, pulling it up past the footer's height loads more; the listener is told, and
 * the owner ends the state with refreshFinish / loadmoreFinish (0 done, 1 failed).
 */
public class PullToRefreshLayout extends ViewGroup {
    /**
     * INIT and the two RELEASE states follow the finger, REFRESHING and LOADING wait for the
     * owner, and DONE shows the result until the slide back ends.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    /**
     * Results passed to refreshFinish and loadmoreFinish; any value other than SUCCEED is shown as
     * a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /** How long the result text stays before the header or footer slides back, in ms. */
    private static final int RESULT_SHOW_TIME = 800;

    private int state = INIT;
    private OnRefreshListener mListener;

    private View headerView;
    private View footerView;
    private View pullableView;
    private TextView headerText;
    private TextView footerText;

    /** Current offset of the content: positive when pulled down, negative when pulled up. */
    private float offset;
    /**
     * Finger y of the previous event, so each move adds only its own distance.
     */
    private float lastY;
    /**
     * Set once a move has changed offset; on release it tells a drag, which slides back to 0, from
     * a plain tap.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before the header is added at index 0, so child 0 is still the content from the
        // layout XML.
        pullableView = getChildAt(0);
        ResourceHelper helper = ResourceHelper.getInstance(getContext());
        headerView = helper.inflateLayout("yl_refresh_head");
        footerView = helper.inflateLayout("yl_refresh_foot");
        headerText = (TextView) helper.findView(headerView, "state_tv");
        footerText = (TextView) helper.findView(footerView, "loadstate_tv");
        addView(headerView, 0);
        addView(footerView);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public int getState() {
        return state;
    }

    /** Shows the header as if pulled and starts a refresh. */
    public void autoRefresh() {
        changeState(REFRESHING);
        // may run before the first layout pass, so the header is measured here
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        offset = headerView.getMeasuredHeight();
        requestLayout();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void refreshFinish(int refreshResult) {
        refreshFinish(refreshResult, "刷新失败");
    }

    /** failMessage is shown in the header when refreshResult is FAIL. */
    public void refreshFinish(int refreshResult, String failMessage) {
        headerText.setText(refreshResult == SUCCEED ? "刷新成功" : failMessage);
        finish();
    }

    public void loadmoreFinish(int refreshResult) {
        footerText.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // DONE keeps the touch handling from starting a new pull while the result is shown.
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTo(0);
            }
        }, RESULT_SHOW_TIME);
    }

    private void changeState(int to) {
        state = to;
        // DONE has no case, so the result text set by refreshFinish or loadmoreFinish stays until
        // INIT resets both texts.
        switch (state) {
            case INIT:
                headerText.setText("下拉刷新");
                footerText.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headerText.setText("释放立即刷新");
                break;
            case REFRESHING:
                headerText.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footerText.setText("释放立即加载");
                break;
            case LOADING:
                footerText.setText("正在加载...");
                break;
        }
    }

    private void animateTo(final float target) {
        if (animator != null) {
            // Cancelling first keeps two animators from writing offset at once.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a slide back to 0 after a finish resets to INIT; a slide to the header or
                // footer height while REFRESHING or LOADING keeps the state.
                if (target == 0 && state == DONE) {
                    changeState(INIT);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The content view must implement Pullable, or this cast fails on the first touch.
        Pullable pullable = (Pullable) pullableView;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Halving gives resistance: a 100-pixel finger move shifts the content by 50
                // pixels.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                    // A pull down starts only when the content reports that it can be pulled down,
                    // and it continues while offset is positive; the max keeps an upward move from
                    // crossing 0 into a pull up within the same gesture.
                    if (offset > 0 || (offset == 0 && dy > 0 && pullable.canPullDown())) {
                        offset = Math.max(0, offset + dy);
                        // Example: with a header 60 pixels tall, offset 70 gives
                        // RELEASE_TO_REFRESH, and moving back to 50 returns to INIT.
                        changeState(offset > headerView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                        dragging = true;
                    } else if (offset < 0 || (offset == 0 && dy < 0 && pullable.canPullUp())) {
                        offset = Math.min(0, offset + dy);
                        changeState(-offset > footerView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                        dragging = true;
                    }
                    if (dragging) {
                        requestLayout();
                        // the content must not scroll while it is being pulled
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    // Slides to the header height, not to 0, so the header stays fully shown while
                    // refreshing.
                    animateTo(headerView.getMeasuredHeight());
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    animateTo(-footerView.getMeasuredHeight());
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (dragging && state == INIT) {
                    animateTo(0);
                }
                dragging = false;
                break;
        }
        // Children still get every event, with a move turned into a cancel while pulling;
        // returning true keeps the rest of the gesture coming here even when no child takes it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // Header and footer take their natural height, and the content is exactly as tall as the
        // layout.
        headerView.measure(width, unspecified);
        footerView.measure(width, unspecified);
        pullableView.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = (int) offset;
        int width = r - l;
        int height = b - t;
        // With offset 40 and a header 60 tall, the header spans -20 to 40 and the content starts
        // at 40; the footer always sits just under the content.
        headerView.layout(0, top - headerView.getMeasuredHeight(), width, top);
        pullableView.layout(0, top, width, top + height);
        footerView.layout(0, top + height, width, top + height + footerView.getMeasuredHeight());
    }
}
