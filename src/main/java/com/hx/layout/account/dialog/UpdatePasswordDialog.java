/*
 * Changes the account password by one of two paths, chosen by whether the account has a bound
 * phone. onCreate inflates the layout, looks up the views, builds the callbacks and asks for the
 * user's details. UserInfoCallback then stores bindPhone, shows the matching input rows and only
 * then wires the buttons. On confirm, a bound phone leads to an SMS code check and no bound phone
 * leads to an original-password check; both then submit the new password, and
 * PasswordChangedCallback finishes the chain. The package-visible fields are shared with those
 * callbacks.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.request.PasswordVerifyRequest;
import com.hx.layout.request.RealNameRequest;
import com.hx.layout.request.ResetPasswordRequest;
import com.hx.layout.request.SmsCodeRequest;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

public class UpdatePasswordDialog extends BaseCenterDialog implements View.OnClickListener {

    /**
     * Set only by UserInfoCallback. Empty or null selects the original-password path; anything
     * else selects the SMS code path and is the number codes are sent to.
     */
    String bindPhone;
    EditText newPwdInput;
    TimeTextView getCodeView;
    /**
     * Held here because both verify callbacks create and send it; its result goes to
     * verifyCallback.
     */
    PasswordVerifyRequest verifyRequest;
    ActionCallBack verifyCallback;
    LinearLayout originalPwdLayout;
    LinearLayout phoneCodeLayout;
    View lineCodeView;
    private View contentView;
    private ImageView imgBack;
    private TextView tvTtitle;
    private Button confirmButton;
    private EditText originalPwdInput;
    private EditText confirmPwdInput;
    private EditText codeInput;
    private RealNameRequest userInfoTask;
    private ActionCallBack userInfoCallback;
    private RealNameRequest updateRequest;
    private ActionCallBack updateCallback;
    private SmsCodeRequest smsRequest;
    private ActionCallBack smsCallback;
    private ResetPasswordRequest changeRequest;
    private ActionCallBack changeCallback;

    public UpdatePasswordDialog(Context context) {
        super(context);
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Sent once from onCreate. Nothing else sets bindPhone, so the buttons stay unwired until this
     * result arrives.
     */
    private void loadUserInfo() {
        userInfoTask = new RealNameRequest(mContext);
        userInfoTask.send(UserSession.getUserInfo(), userInfoCallback);
    }

    /**
     * The password and its confirmation are checked first; a non-empty message from checkPassword
     * or checkCode is shown and stops the submit.
     */
    private void submitPasswordUpdate() {
        String password = newPwdInput.getText().toString();
        String confirm = confirmPwdInput.getText().toString();
        String error = IdCardValidator.checkPassword(password, confirm);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(mContext, error, Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(bindPhone)) {
            String code = codeInput.getText().toString();
            String codeError = IdCardValidator.checkCode(code);
            if (!TextUtils.isEmpty(codeError)) {
                ToastUtil.show(mContext, codeError, Toast.LENGTH_SHORT);
            } else {
                AccountController.getInstance().showLoadingDialog(mContext, "正在修改...");
                changeRequest = new ResetPasswordRequest(mContext);
                // The loading dialog stays open through SmsCodeVerifyCallback and the follow-up
                // submit, and is closed by whichever callback ends the chain.
                changeRequest.verify(bindPhone, code, changeCallback);
            }
        } else {
            String originalPwd = originalPwdInput.getText().toString();
            if (TextUtils.isEmpty(originalPwd)) {
                ToastUtil.show(mContext, "请输入原始密码", Toast.LENGTH_SHORT);
            } else {
                AccountController.getInstance().showLoadingDialog(mContext, "正在修改...");
                updateRequest = new RealNameRequest(mContext);
                UserInfo userInfo = UserSession.getUserInfo();
                // The original password is set on the session UserInfo and sent with a
                // RealNameRequest; OriginalPwdVerifyCallback submits the new password only if this
                // check returns status 1.
                userInfo.setPassword(originalPwd);
                updateRequest.send(userInfo, updateCallback);
            }
        }
    }

    /**
     * Field names do not match the classes: changeCallback is SmsCodeVerifyCallback,
     * verifyCallback is PasswordChangedCallback and updateCallback is OriginalPwdVerifyCallback.
     */
    private void initCallBack() {
        userInfoCallback = new UserInfoCallback(this);
        smsCallback = new SmsCodeFailCallback(this);
        changeCallback = new SmsCodeVerifyCallback(this);
        verifyCallback = new PasswordChangedCallback(this);
        updateCallback = new OriginalPwdVerifyCallback(this);
    }

    /**
     * Package-visible and not called from onCreate: UserInfoCallback calls it once the user
     * details load.
     */
    final void initListener() {
        imgBack.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initView() {
        setCancelable(true);
        imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("修改密码");
        imgBack.setVisibility(View.VISIBLE);
        originalPwdInput = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_update_pwd_original_pwd");
        newPwdInput = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_update_pwd_new_pwd");
        confirmPwdInput = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_update_pwd_confirm_pwd");
        codeInput = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_update_pwd_code");
        confirmButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_update_pwd_confirm");
        getCodeView = (TimeTextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_getCode");
        originalPwdLayout = (LinearLayout) ResourceHelper.getInstance(mContext).findView(contentView, "ll_original_pwd");
        phoneCodeLayout = (LinearLayout) ResourceHelper.getInstance(mContext).findView(contentView, "ll_phone_code");
        lineCodeView = ResourceHelper.getInstance(mContext).findView(contentView, "line_code");
        IdCardValidator.applyInputFilter(originalPwdInput);
        IdCardValidator.applyInputFilter(newPwdInput);
        IdCardValidator.applyInputFilter(confirmPwdInput);
        IdCardValidator.applyInputFilter(codeInput);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == imgBack.getId()) {
            AccountController.getInstance().dismissUpdatePwdDialog();
        } else if (i == getCodeView.getId()) {
            // The countdown starts before the request is sent, and SmsCodeFailCallback stops it if
            // sending fails; any earlier code request is cancelled first.
            getCodeView.starRun();
            if (smsRequest != null) {
                smsRequest.cancel();
            }
            smsRequest = new SmsCodeRequest(mContext);
            smsRequest.sendCode(bindPhone, smsCallback);
        } else if (i == confirmButton.getId()) {
            submitPasswordUpdate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_update_pwd");
        setContentView(contentView);
        initView();
        initCallBack();
        loadUserInfo();
    }
}
