/*
 * Tells the user that real-name verification is needed before paying. It offers a continue button,
 * whose listener receives this dialog. Cancelling the dialog dismisses it through
 * AccountController. When a callback is present, cancelling also shows a toast, reports a pay
 * cancel to AccountManager and passes 3 to the callback. AccountManager is reset when the dialog
 * leaves the window, but only if a callback was given.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 未进行实名认证提示.
 */
public class IdCardTipDialog extends BaseNothingDialog implements DialogInterface.OnCancelListener{

    private View contentView;
    private Button continueButton;//继续支付按钮

    private boolean realNameRequired = false;
    ActionCallBack actionCallback;
    String username = "";

    public IdCardTipDialog(Context context, boolean realNameRequired, ActionCallBack callBack, String username) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Cancelable, but touches outside do not cancel. Only the back key cancels, and that
        // reaches onCancel.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.realNameRequired = realNameRequired;
        actionCallback = callBack;
        this.username = username;
    }

    private void initListener() {
        setOnCancelListener(this);
        continueButton.setOnClickListener(new IdCardContinueClickListener(this));//继续支付监听事件
    }

    private void initView() {
        continueButton = (Button)  ResourceHelper.getInstance(mContext).findView(contentView, "bt_continue");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AccountController.getInstance().dismissIdCardDialog();
        // With no callback, a cancel only dismisses the dialog. The toast and pay-cancel report
        // are skipped.
        if (actionCallback != null) {
            ToastUtil.show(mContext, "取消支付（请先进行实名认证）", Toast.LENGTH_SHORT);
            AccountManager.getInstance().onPayCancel(mContext);
            // 3 is sent after AccountManager.onPayCancel, so the cancel is recorded before the
            // caller reacts.
            actionCallback.onActionResult(3, null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_idcard_point");
        setContentView(contentView);
        // initView must come first, because initListener attaches to the button it looks up.
        initView();
        initListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (actionCallback != null) {
            // Uses the same null check as onCancel, so the reset runs only in the flow that has a
            // callback.
            AccountManager.getInstance().reset();
        }
    }
}
