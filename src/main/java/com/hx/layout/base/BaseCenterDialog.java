/*
 * Transparent, title-less, full-screen AlertDialog base. Once shown, it stretches its window to
 * the display width and to the display height minus the host activity's status bar. It shows no
 * dimming and asks for the soft keyboard to be visible. The context must resolve to an Activity,
 * because show measures that activity's decor view.
 */
package com.hx.layout.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("NewApi")
public abstract class BaseCenterDialog extends AlertDialog {
    public Context mContext;

    public BaseCenterDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // The application context is refused because show needs the Activity behind mContext to
        // read the status bar height.
        if (context.getClass().equals("Application")
                || context.equals(context.getApplicationContext()))
            throw new IllegalArgumentException(
                    "BaseFullScreenDialog of Context can't be ApplicationContext!!!");
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A transparent background, so only the content view is drawn.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.mContext = context;
        this.setCancelable(true);
        // The back key cancels the dialog, but touches outside it do not.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Walks ContextWrapper layers through getBaseContext until an Activity is found. It returns
     * null for a null context or for one that is neither an Activity nor a wrapper.
     */
    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // Sizing runs after super.show so the new attributes apply to the window that is already
        // showing.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        Rect rect = new Rect();
        View view = this.getActivity(mContext).getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // The top of the activity's visible frame is the status bar height, or 0 when the activity
        // is full screen. Example: a 1920-pixel-high display with rect.top 72 gives lp.height
        // 1848.
        int statusBarHeight = rect.top;
        int mheight = display.getHeight();
        lp.height = mheight - statusBarHeight;
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
        // Clearing both flags lets the window take focus and talk to the input method, so
        // SOFT_INPUT_STATE_VISIBLE can raise the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

}
