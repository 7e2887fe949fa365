/*
 * Confirmation dialog for switching accounts, built on the shared yl_dialog_normal layout.
 * Confirming clears the stored current and last user, resets the account managers, and empties the
 * activity stack and the login cache. It then notifies the registered logout callback through
 * onSwitch. Cancelling only asks AccountController to dismiss the dialog.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.manager.ActivityStack;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.resource.ResourceHelper;
import com.rennotia.fixpatch.AntilazyLoad;

public class SwitchAccountDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private Button negativeButton;
    private Button positiveButton;
    private TextView tvTitle;
    private TextView messageView;

    public SwitchAccountDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private void initListener() {
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    private void initView() {
        tvTitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "title");
        messageView = (TextView)  ResourceHelper.getInstance(mContext).findView(contentView, "message");
        negativeButton = (Button)  ResourceHelper.getInstance(mContext).findView(contentView, "negativeButton");
        positiveButton = (Button)  ResourceHelper.getInstance(mContext).findView(contentView, "positiveButton");

        // The title reads "Friendly tip" and the message asks whether to switch accounts.
        tvTitle.setText("温馨提示");
        messageView.setText("是否切换账号?");
        // negativeButton carries the OK text and performs the switch in onClick, while
        // positiveButton carries the Cancel text and only dismisses the dialog.
        negativeButton.setText("确定");
        positiveButton.setText("取消");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == negativeButton.getId()) {
            // Session state is cleared before the logout callback runs, so the callback sees no
            // current user; this branch does not dismiss the dialog itself.
            UserSession.setCurrentUser(null);
            UserSession.setLastUser(null);
            AccountManager.getInstance().reset();
            ActivityStack.getInstance().clear();
            AccountController.getInstance().reset();
            UserSession.clearLoginCache();
            // The callback is optional; without one the session is still cleared.
            if (CallBackManager.getInstance().getLogoutCallBack() != null) {
                CallBackManager.getInstance().getLogoutCallBack().onSwitch();
            }
        } else if (v.getId() == positiveButton.getId()) {
            AccountController.getInstance().dismissSwitchAccountDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_normal");
        initView();
        initListener();
        // setContentView comes after initView, because the views are looked up through the
        // inflated contentView and not through the dialog window.
        setContentView(contentView);
    }
}
