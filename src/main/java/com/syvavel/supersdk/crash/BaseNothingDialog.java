/*
 * Base for dialogs that show no title, a transparent background and a half-dimmed backdrop, and
 * that cannot be dismissed with back or an outside touch. Construction rejects the application
 * context. show() reapplies window settings so the dialog can take focus and bring up the soft
 * keyboard.
 */
package com.syvavel.supersdk.crash;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

@SuppressLint("NewApi")
public abstract class BaseNothingDialog extends AlertDialog {



    /**
     * The context passed to the constructor, kept for subclasses.
     */
    protected Context mContext;

    public BaseNothingDialog(Context context) {
        super(context);

        // Throws when the given context equals its own application context, so these dialogs must
        // be built from a non-application context such as an Activity.
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("BaseNothingDialog of Context can't be ApplicationContext!!!");
        }
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

   

    @Override
    public void show() {
        // The window changes below come after super.show(), once the dialog's window is on screen.
        super.show();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        // dimAmount 0.5 together with FLAG_DIM_BEHIND darkens the content behind the dialog by
        // half.
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the window take focus and
        // work with the input method. SOFT_INPUT_STATE_VISIBLE asks for the keyboard to appear.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
