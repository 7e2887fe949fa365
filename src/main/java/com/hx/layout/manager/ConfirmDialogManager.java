package com.hx.layout.manager;

import android.app.Activity;

import com.hx.layout.callback.function.ActionCallBack;

/**
 * The confirm shown when the user backs out of a pay page.
 */
public class ConfirmDialogManager {

    private static ConfirmDialogManager instance;

    public static ConfirmDialogManager getInstance() {
        if (instance == null) {
            instance = new ConfirmDialogManager();
        }
        return instance;
    }

    /** "交易未完成，是否结束支付?"; onConfirm gets 1 when the user leaves. */
    public void showBackDialog(Activity activity, ActionCallBack onConfirm) {
        AccountController.getInstance().showExitPayDialog(activity, onConfirm, false);
    }
}
