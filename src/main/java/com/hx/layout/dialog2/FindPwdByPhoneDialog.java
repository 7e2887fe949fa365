/*
 * Recovers a password by phone. The user types a number, requests an SMS code, then submits the
 * number and code together. Each of the two requests lives in its own task field, and a new
 * request cancels the previous one of its kind. FindPwdCallback stops the resend countdown when a
 * code request fails. UserNameCallback moves on to the reset or user-selection dialog. Leaving by
 * the back icon or by cancel closes the dialog through AccountController and starts
 * UserSession.autoLogin.
 */
package com.hx.layout.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.hx.layout.base.BaseDialog;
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

@SuppressLint("ValidFragment")
public class FindPwdByPhoneDialog extends BaseDialog implements View.OnClickListener {
	private View contentView;

	private ImageView imgBack;

	private EditText phoneEdit, codeEdit;

	/**
	 * Package-private so that FindPwdCallback can stop this countdown when the code request fails.
	 */
	TimeTextView resendButton;

	private Button submitButton;

	private SmsCodeRequest smsCodeTask;
	private ResetPasswordRequest resetPasswordTask;
	private ActionCallBack smsCodeCallback;
	private ActionCallBack verifyCallback;

	public FindPwdByPhoneDialog(Context context) {
		super(context);
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String layout = "yl_dialog_find_pwd_by_phone";
		contentView = ResourceHelper.getInstance(mContext).inflateLayout(layout);
		initView();
		initCallBack();
		return contentView; 
	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		resendButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

	}

	@Override
	public void clearListener() {
		imgBack.setOnClickListener(null);
		resendButton.setOnClickListener(null);
		submitButton.setOnClickListener(null);

	}

	private void initView() {
		imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "iv_back");
		phoneEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "findpwd_index_et_phone");
		codeEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_veri_code");
		resendButton = (TimeTextView) ResourceHelper.getInstance(mContext).findView(contentView, "btn_resend_veri_code");
		submitButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "findpwd_verify_btn_submit");
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == imgBack.getId()) {
			AccountController.getInstance().dismissFindPwdDialog();
			UserSession.autoLogin(mContext);
		}else if(viewId == resendButton.getId()) {
			requestSmsCode(phoneEdit.getText().toString());
		}else if(viewId == submitButton.getId()) {
			next();
		}
	}

	/**
	 * A plain dismiss only informs AccountController. Unlike the back icon and cancel, it does not
	 * start auto-login.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		AccountController.getInstance().dismissFindPwdDialog();
	};

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		AccountController.getInstance().dismissFindPwdDialog();
		UserSession.autoLogin(mContext);
	}

	private void initCallBack() {
		smsCodeCallback = new FindPwdCallback(this);
		verifyCallback = new UserNameCallback(this);
	}

	/**
	 * An invalid number shows a toast and returns before the countdown starts. Otherwise the
	 * countdown starts before the request is sent. If the result has any status other than 1,
	 * FindPwdCallback stops the countdown again.
	 */
	private void requestSmsCode(String phone) {
		if (!IdCardValidator.isPhoneNumber(phone)) {
			ToastUtil.show("请输入正确的手机号", mContext);
			return;
		}
		resendButton.starRun();

		// Each tap replaces the task. The previous task is cancelled first instead of being left
		// running next to the new one.
		if (smsCodeTask != null) {
			smsCodeTask.cancel();
		}
		smsCodeTask = new SmsCodeRequest(mContext);
		smsCodeTask.sendCode(phone, smsCodeCallback);
	}

	/**
	 * The phone number is checked first, then the code. IdCardValidator.checkCode returns a
	 * message, and any non-empty message is shown as a toast and stops the submit. Only after both
	 * checks does the loading dialog appear. UserNameCallback dismisses it when the verify result
	 * arrives.
	 */
	private void next() {
		String phone = phoneEdit.getText().toString();
		if (!IdCardValidator.isPhoneNumber(phone)) {           
			ToastUtil.show("请输入正确的手机号", mContext);
			return;
		}
		String smsCode = codeEdit.getText().toString();
		String msg = IdCardValidator.checkCode(smsCode);
		if (!TextUtils.isEmpty(msg)) {  
			ToastUtil.show(msg, mContext);
			return;
		}
		AccountController.getInstance().showLoadingDialog(mContext, "数据加载中，请稍候");

		if (resetPasswordTask != null) {
			resetPasswordTask.cancel();
		}
		resetPasswordTask = new ResetPasswordRequest(mContext);
		resetPasswordTask.verify(phone, smsCode, verifyCallback);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(smsCodeTask != null) {
			smsCodeTask.cancel();
		}
	}
}
