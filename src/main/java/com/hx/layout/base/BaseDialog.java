/*
 * DialogFragment base that finds an Activity behind its context and shows itself through that
 * activity's fragment manager. onStart dims the background by half, enables keyboard input and
 * fades the content in over 300 ms, after which ShowEndListener calls initListener.
 * dismissAnimated calls clearListener, fades the view out, and DismissEndListener dismisses at the
 * end. Subclasses override initListener and clearListener to attach and detach listeners around
 * these animations.
 */
package com.hx.layout.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.hx.layout.util.LogUtil;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("NewApi")
public class BaseDialog extends DialogFragment {
    public Activity mContext;

    public BaseDialog(Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        if (context.getClass().equals("Application")
                || context.equals(context.getApplicationContext()))
            throw new IllegalArgumentException(
                    "BaseAnimationDialog of Context can't be ApplicationContext!!!");
        // mContext stays null when no Activity is found in the wrapper chain; showDialog then only
        // logs the resulting exception.
        this.mContext = resolveActivity(context);
    }

    private Activity resolveActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return resolveActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the frameless style applies; theme 0
        // keeps the default theme.
        setStyle(STYLE_NO_FRAME, 0);
    }

    public void showDialog() {
        try {
            // Any exception thrown while showing is printed and logged, not passed to the caller.
            show(mContext.getFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
    }

    public void clearListener() {

    }

    /**
     * clearListener always runs, but nothing else happens unless the dialog is showing; dismiss
     * itself comes from DismissEndListener after the 300 ms fade.
     */
    public void dismissAnimated() {
        clearListener();
        if (getDialog() != null && getDialog().isShowing()) {
            try {
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(300);
                animation.setAnimationListener(new DismissEndListener(this));
                getView().startAnimation(animation);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        getDialog().getWindow().setAttributes(lp);
        // The 0.5 dimAmount only takes effect with FLAG_DIM_BEHIND set.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setStartTime(300);
        animation.setDuration(300);
        animation.setAnimationListener(new ShowEndListener(this));

        // The content fades from 0 to 1 alpha over 300 ms; initListener runs only when this
        // animation ends.
        getView().startAnimation(animation);
    }

    public void initListener() {
    }
}
