/*
 * Walks the user through binding a phone for account security in three stages inside one dialog.
 * The confirm button first reaches submitPassword, which checks the entered password with a
 * RealNameRequest; BindSafetyVerifyCallback then calls showPhoneStage, which reuses the same input
 * field for a phone number and points the confirm button at PhoneSubmitClickListener.
 * showVerifyCodeStage does the same for the SMS code with CodeConfirmClickListener.
 * onTokenReceived swaps in the final layout and stores the token that back or cancel later hand to
 * AccountController. The package-visible fields are read and written by the listener and callback
 * classes beside it.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.request.CancelableRequest;
import com.hx.layout.request.RealNameRequest;
import com.hx.layout.request.SmsCodeRequest;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.widget.TimeTextView;
import com.hx.layout.widget.plugin.YLEditText;
import com.rennotia.fixpatch.AntilazyLoad;

public class BindSafetyDialog extends BaseCenterDialog implements View.OnClickListener {
    String phone;
    String userName;
    public TimeTextView getCodeAgainView;
    /**
     * Null until onTokenReceived; a non-empty value is handed to handleSafetyToken when the dialog
     * is left by back or cancel.
     */
    String token;
    YLEditText securityInput;
    TextView phoneErrorView;
    String cachedPhone;
    /**
     * Phone the SMS code is sent to, and on success the one BindSafetyPhoneCallback reports to
     * updateBindPhone; showVerifyCodeStage needs it non-null with at least 8 characters.
     */
    String inputPhone;
    ActionCallBack bindPhoneCallback;
    private View contentView;
    private ImageView imgBack;
    private TextView tvTtitle;
    private TextView stageOneIcon;
    private TextView stageOneText;
    private TextView stageTwoIcon;
    private TextView stageTwoText;
    private TextView stageThreeIcon;
    private TextView stageThreeText;
    private TextView tipsView;
    private Button confirmButton;
    private LinearLayout mainLayout;
    private LinearLayout newMainLayout;
    private RealNameRequest verifyRequest;
    private ActionCallBack verifyCallback;
    SmsCodeRequest smsRequest;
    ActionCallBack smsCallback;
    CancelableRequest requestTask;

    public BindSafetyDialog(Context context, String phone, String userName) {
        super(context);
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.phone = phone;
        this.userName = userName;
    }

    /**
     * First stage: the trimmed input is treated as the account password and checked remotely, and
     * only BindSafetyVerifyCallback moves the dialog on.
     */
    private void submitPassword() {
        String password = securityInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, "请输入密码", Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(password)) {
            AccountController.getInstance().showLoadingDialog(mContext, "正在验证密码");
            // The password is set on the UserInfo returned by UserSession.getUserInfo(), and that
            // object is what gets sent.
            UserInfo userInfo = UserSession.getUserInfo();
            userInfo.setPassword(password);
            // Cancels the previous verify request before replacing it, so a repeated tap leaves
            // only the newest one held in verifyRequest.
            if (verifyRequest != null) {
                verifyRequest.cancel();
            }
            verifyRequest = new RealNameRequest(mContext);
            verifyRequest.send(userInfo, verifyCallback);
        } else {
            ToastUtil.show(mContext, "请输入密码", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Creates one callback object per request kind; each keeps this dialog and calls back into it.
     */
    private void initCallBack() {
        verifyCallback = new BindSafetyVerifyCallback(this);
        smsCallback = new BindSafetyCodeCallback(this);
        bindPhoneCallback = new BindSafetyPhoneCallback(this);
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        getCodeAgainView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // A cancel runs the same dismiss-and-hand-on-token steps as the back button in onClick.
        setOnCancelListener(new BindSafetyCancelListener(this));
    }

    private void initView() {
        imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("设置密保");
        imgBack.setVisibility(View.VISIBLE);
        stageOneIcon = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_stage_one");
        stageOneText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_stage_one_text");
        stageTwoIcon = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_stage_two");
        stageTwoText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_stage_two_text");
        stageThreeIcon = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_stage_three");
        stageThreeText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_stage_three_text");
        tipsView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_tips");
        phoneErrorView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_phone_error");
        securityInput = (YLEditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_security");
        confirmButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_security_confirm");
        mainLayout = (LinearLayout) ResourceHelper.getInstance(mContext).findView(contentView, "ll_main");
        newMainLayout = (LinearLayout) ResourceHelper.getInstance(mContext).findView(contentView, "ll_new_main");
        getCodeAgainView = (TimeTextView) ResourceHelper.getInstance(mContext).findView(contentView, "btn_get_code_again");
        securityInput.setBackgroundDrawable(ResourceHelper.getInstance(mContext).getDrawable("border_shape"));
        securityInput.setTextColor(ResourceHelper.getInstance(mContext).getColor("personal_text1"));
        IdCardValidator.applyInputFilter(securityInput);
    }

    /**
     * Second stage, entered after the password check succeeds: clears the field, switches it to
     * phone input and marks stages one and two. Replacing the confirm listener means later taps no
     * longer reach onClick's submitPassword branch.
     */
    public void showPhoneStage() {
        securityInput.setText("");
        tipsView.setText("请先输入手机号码");
        stageOneIcon.setBackgroundDrawable(ResourceHelper.getInstance(mContext).getDrawable("hx_ic_icon_safety_bind"));
        stageOneText.setTextColor(Color.parseColor("#d71b1b"));
        stageTwoIcon.setBackgroundDrawable(ResourceHelper.getInstance(mContext).getDrawable("hx_ic_icon_safety_bind"));
        securityInput.setInputType(InputType.TYPE_CLASS_PHONE);
        stageTwoText.setTextColor(Color.parseColor("#d71b1b"));
        confirmButton.setOnClickListener(new PhoneSubmitClickListener(this));
    }

    /**
     * Third stage: the same input field now takes a numeric code, the resend view is shown and the
     * confirm button goes to CodeConfirmClickListener.
     */
    protected void showVerifyCodeStage() {
        securityInput.setText("");
        // Masks characters 4 to 7: for "13812345678" the substring is "2345" and the tip shows
        // "1381****678". This throws if inputPhone is null or shorter than 8 characters.
        tipsView.setText("已经给手机" + inputPhone.replace(inputPhone.substring(4, 8), "****") + "发送验证码");
        phoneErrorView.setVisibility(View.GONE);
        confirmButton.setText("确认验证码");
        getCodeAgainView.setVisibility(View.VISIBLE);
        securityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmButton.setOnClickListener(new CodeConfirmClickListener(this));
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == imgBack.getId()) {
            AccountController.getInstance().dismissBindSafetyDialog();
            if (!TextUtils.isEmpty(token)) {
                AccountController.getInstance().handleSafetyToken(token);
            }
        } else if (i == getCodeAgainView.getId()) {
            String text = tipsView.getText().toString();
            // Reuses inputPhone only while the verify-code tip, which contains 发送验证码, is showing
            // and the number has 11 characters, because in that stage the field holds the SMS
            // code. Otherwise, for example on a tap during the phone stage, the number is read
            // fresh from the field.
            if (text.indexOf("发送验证码") == -1 || inputPhone == null || inputPhone.length() != 11) {
                inputPhone = securityInput.getText().toString().trim();
            }
            // The countdown starts before the request is sent; BindSafetyCodeCallback starts it
            // again on success or stops it on failure.
            getCodeAgainView.starRun();
            smsRequest = new SmsCodeRequest(mContext);
            smsRequest.sendCode(inputPhone, smsCallback);
        } else if (i == confirmButton.getId()) {
            submitPassword();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_bind_safety");
        setContentView(contentView);
        // initView must run first, because initListener and the stage methods use the view fields
        // it fills.
        initView();
        initCallBack();
        initListener();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels each request still held when the dialog leaves the window; the null checks cover
        // requests that were never started.
        super.onDetachedFromWindow();
        if (verifyRequest != null) {
            verifyRequest.cancel();
        }
        if (requestTask != null) {
            requestTask.cancel();
        }
        if (smsRequest != null) {
            smsRequest.cancel();
        }
    }

    /**
     * Final stage: stores the token from BindSafetyPhoneCallback, hides the input layout, marks
     * stages two and three and shows the completion layout.
     */
    public void onTokenReceived(String token) {
        this.token = token;
        mainLayout.setVisibility(View.GONE);
        stageTwoIcon.setBackgroundDrawable(ResourceHelper.getInstance(mContext).getDrawable("hx_ic_icon_safety_bind"));
        stageTwoText.setTextColor(Color.parseColor("#d71b1b"));
        stageThreeIcon.setBackgroundDrawable(ResourceHelper.getInstance(mContext).getDrawable("hx_ic_icon_safety_bind"));
        stageThreeText.setTextColor(Color.parseColor("#d71b1b"));
        newMainLayout.setVisibility(View.VISIBLE);
    }
}
