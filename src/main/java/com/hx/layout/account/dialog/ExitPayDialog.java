/*
 * Asks the user whether to leave a payment that is under way. Built with an ActionCallBack and an
 * optional exitMode flag, it inflates a generic two-button layout, fills in its texts and listens
 * to both buttons. Either button closes the dialog through AccountController. Only the negative
 * "confirm exit" button also reports result code 1 to the callback.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.resource.ResourceHelper;
import com.rennotia.fixpatch.AntilazyLoad;

public class ExitPayDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private Button negativeButton;
    private Button positiveButton;
    private TextView messageView;
    private TextView tvTitle;

    private ActionCallBack callback;
    /**
     * Chooses only the message wording; the title and both button labels are the same in either
     * mode.
     */
    private boolean exitMode = false;

    /**
     * Leaves exitMode false, which selects the message that mentions the unfinished transaction.
     */
    public ExitPayDialog(Context context, ActionCallBack callback) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.callback = callback;

    }

    public ExitPayDialog(Context context, ActionCallBack callback, boolean exitMode) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.callback = callback;
        this.exitMode = exitMode;
    }

    private void initListener() {
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    private void initView() {
        tvTitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "title");
        messageView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "message");
        negativeButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "negativeButton");
        positiveButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "positiveButton");
        // exitMode true drops the "transaction not finished" clause from the message.
        if (exitMode) {
            tvTitle.setText("退出支付");
            messageView.setText("是否结束支付?");
            negativeButton.setText("确定退出");
            positiveButton.setText("继续支付");
        } else {
            tvTitle.setText("退出支付");
            messageView.setText("交易未完成，是否结束支付?");
            negativeButton.setText("确定退出");
            positiveButton.setText("继续支付");
        }
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by view id, so they must have distinct ids in the layout.
        int id = v.getId();
        if (id == negativeButton.getId()) {
            // The dialog is closed before the callback runs. A null callback just skips the
            // report.
            AccountController.getInstance().dismissExitPayDialog();
            if (callback != null) {
                callback.onActionResult(1, null);
            }
        } else if (id == positiveButton.getId()) {
            // Continuing the payment only closes the dialog; the callback is not told.
            AccountController.getInstance().dismissExitPayDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Texts and listeners are set on the inflated views before setContentView attaches them.
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_normal");
        initView();
        initListener();
        setContentView(contentView);
    }
}
