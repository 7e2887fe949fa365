package com.hx.layout.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.hx.layout.constant.UrlConstants;
import com.rennotia.fixpatch.AntilazyLoad;

import java.lang.reflect.Field;

/**
 * Floating view added through WindowManager that can be dragged and clicked.
 */
public abstract class BaseFloatView extends RelativeLayout {

    protected OnClickListener clickListener;

    /**
     * Cached status bar height.
     */
    protected static int statusBarHeight = 0;

    protected WindowManager windowManager;

    protected WindowManager.LayoutParams param;

    public abstract View createView();

    public BaseFloatView(Context context) {
        // The view is built on the application context; the context passed in is kept separately
        // in context.
        super(context.getApplicationContext());
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        mContext = context.getApplicationContext();
        this.context = context;
        windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // createView runs before subclass field initialisers have run, so it must not rely on
        // subclass fields.
        addView(createView());
    }

    /**
     * X of the press inside the view.
     */
    protected float downX;

    /**
     * Y of the press inside the view.
     */
    protected float downY;

    /**
     * Screen X of the press.
     */
    protected float downRawX;

    /**
     * Screen Y of the press.
     */
    protected float downRawY;

    protected float rawX;

    protected float rawY;

    /**
     * Screen Y of the event, minus the status bar height unless full screen.
     */
    @SuppressLint("NewApi")
    private float getAdjustedRawY(MotionEvent event) {
        // In full screen mode there is no status bar height to subtract.
        if (UrlConstants.fullScreen) {
            return event.getRawY();
        } else {
            return event.getRawY() - getStatusBarHeight();
        }
    }

    protected void onTouchDown() {

    }

    public void onTouchUp() {

    }

    /**
     * Moves the window to follow the finger.
     */
    protected void updatePosition() {

        // TOP|LEFT gravity makes x and y offsets from the top-left corner.
        param.gravity = Gravity.TOP | Gravity.LEFT;
        // Window origin is the finger's screen position minus the press offset inside the view, so
        // the grabbed point stays under the finger; e.g. rawX 300, downX 40 gives x 260.
        param.x = (int) (rawX - downX);
        param.y = (int) (rawY - downY);
        // The update is skipped when the view is not attached, because updateViewLayout needs a
        // view already added.
        if (getParent() != null) {
            windowManager.updateViewLayout(this, param);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            // rawX and rawY start at the press point, so a tap without any move counts as a click.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = getAdjustedRawY(event);
                rawX = event.getRawX();
                rawY = getAdjustedRawY(event);
                onTouchDown();
                break;

            // A click needs under 50 px of travel on both axes; e.g. a press at (100,100) and a
            // release at (140,130) is a click.
            case MotionEvent.ACTION_UP:
                // A release close to the press counts as a click, otherwise as the end of a drag
                if (Math.abs(downRawX - rawX) < 50 && Math.abs(downRawY - rawY) < 50) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                } else {
                    onDragFinished();
                }
                onTouchUp();
                break;

            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = getAdjustedRawY(event);
                updatePosition();
                break;

            default:
                break;
        }

        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void onDragFinished() {
    }

    /**
     * Lifecycle hooks for the window that shows this view; subclasses override them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    /**
     * Application context.
     */
    protected Context mContext;

    /**
     * Context passed to the constructor.
     */
    protected Context context;

    /**
     * Reads the status bar height from the internal dimen resource once.
     */
    private int getStatusBarHeight() {

        // 0 means not read yet, so a failed lookup is retried on each call; the value is static
        // and shared by all views.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return statusBarHeight;
    }

    /**
     * @param param
     */
    public void setParams(WindowManager.LayoutParams param) {
        // This must be called before any drag, because updatePosition writes into this object.
        this.param = param;
    }
}
