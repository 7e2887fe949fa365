/*
 * Asks the user to confirm deleting the current account, and builds the warning from the user name
 * and, if one is present, the bound phone. On confirm it sends the cancellation request with a
 * loading dialog shown. On code 1 it removes the local record and logs out. The back button closes
 * the dialog through AccountController. A pending request is cancelled when the dialog leaves the
 * window.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.database.UserSession;
import com.hx.layout.main.YLSYGame;
import com.hx.layout.manager.AccountController;
import com.hx.layout.request.UserCenterRequest;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.ToastUtil;

/**
 * Deletes the account for good (cancellationUrl). On success the account leaves the saved list and
 * the user is logged out.
 */
public class DeleteAccountDialog extends BaseCenterDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgBack;
    private Button confirmButton;
    private String phone;
    private String userName;
    private UserCenterRequest request;

    /**
     * Only stores its arguments. They are read in onCreate to build the warning, and phone may be
     * empty or null.
     */
    public DeleteAccountDialog(Context context, String phone, String userName) {
        super(context);
        this.phone = phone;
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_delete_account");
        setContentView(contentView);
        imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_back");
        ((TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title")).setText("注销账号");
        TextView messageView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_delete_tip");
        String message = "账号 " + userName + " 注销后无法恢复，其中的充值记录、代金券和红蟹币一并清除。";
        // With no phone the warning has a single line. With one, a second line naming the phone
        // that will be unbound is added.
        if (!TextUtils.isEmpty(phone)) {
            message += "\n绑定手机 " + phone + " 将解除绑定。";
        }
        messageView.setText(message);
        confirmButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_delete_confirm");
        imgBack.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == imgBack.getId()) {
            AccountController.getInstance().dismissDeleteAccountDialog();
        } else if (view.getId() == confirmButton.getId()) {
            // Loading is shown before the request and hidden first thing in the callback, whatever
            // the result.
            AccountController.getInstance().showLoadingDialog(mContext, "正在注销...");
            request = new UserCenterRequest(mContext);
            request.cancelAccount(UserSession.getUserInfo(), new ActionCallBack() {
                @Override
                public void onActionResult(int code, Object data) {
                    AccountController.getInstance().dismissLoadingDialog();
                    // Any code other than 1 leaves the dialog open with loading hidden and removes
                    // nothing locally.
                    if (code == 1) {
                        UserInfoDao dao = new UserInfoDao(mContext);
                        // The saved record is removed by the session's account name, then the
                        // databases are closed before logout.
                        dao.deleteUser(UserSession.getUserInfo().getAccount());
                        dao.closeDatabases();
                        ToastUtil.show("账号已注销", mContext);
                        // Logout comes last, once the local record is already gone.
                        YLSYGame.logoutAccount();
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // request stays null if confirm was never pressed.
        if (request != null) {
            request.cancel();
        }
    }
}
