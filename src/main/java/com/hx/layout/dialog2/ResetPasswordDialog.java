/*
 * Asks for a new password for a fixed user name and submits it. The submit button validates the
 * password, shows a loading dialog and sends a PasswordVerifyRequest. Its result goes to a
 * UsernameInputCallBack built with this dialog. Back and cancel close the dialog and restart
 * automatic login, and the register-normal link switches to the registration dialog. The request
 * is cancelled when the dialog is destroyed.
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
import android.widget.TextView;

import com.hx.layout.base.BaseDialog;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.database.UserSession;
import com.hx.layout.request.PasswordVerifyRequest;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class ResetPasswordDialog extends BaseDialog implements View.OnClickListener {
	private View contentView;

	private ImageView imgBack;

	/**
	 * Package-private, like newPassword and userName, so other classes in this package can reach
	 * it.
	 */
	EditText passwordEdit;
	private Button submitButton;

	private TextView registerNormalText;

	String newPassword;

	private PasswordVerifyRequest resetTask;
	
	private ActionCallBack callBack;
	
	/**
	 * The account whose password is reset. It is fixed at construction and sent with every submit.
	 */
	String userName;
	public ResetPasswordDialog(Context context,String userName) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.userName=userName;
	}

	/**
	 * The text is trimmed before the check, so leading or trailing spaces are never sent. An
	 * invalid password stops here and shows the validator's message as a toast.
	 */
	private void submitPassword() {
		String newPassword = passwordEdit.getText().toString().trim();
		String newPwdError = IdCardValidator.checkPassword(newPassword);
		if (!TextUtils.isEmpty(newPwdError)) {
			ToastUtil.show(newPwdError, mContext);
			return;
		}
		AccountController.getInstance().showLoadingDialog(mContext,"正在提交...");
		// A previous submit is cancelled so that only the newest one reports to callBack.
		if (resetTask != null) {
			resetTask.cancel();
		}
		resetTask = new PasswordVerifyRequest(mContext);
		resetTask.submit(userName, newPassword, callBack);
	}
	
	/**
	 * Built in onCreateView after initView; until then callBack is null.
	 */
	private void initCallBack(){
		callBack = new UsernameInputCallBack(this);
	}

	private void initView() {

		imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "iv_back");

		passwordEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "update_pwd_et_pwd");

		submitButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "update_btn_pwd");

		registerNormalText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_regist_normal");

		IdCardValidator.applyInputFilter(passwordEdit);
	}

	@Override
	public void clearListener() {
		imgBack.setOnClickListener(null);
		submitButton.setOnClickListener(null);
		registerNormalText.setOnClickListener(null);
	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		registerNormalText.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancel takes the same path as the back arrow: the dialog closes and automatic login
		// restarts.
		AccountController.getInstance().dismissResetPasswordDialog();
		UserSession.autoLogin(mContext);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == imgBack.getId()) { 
			AccountController.getInstance().dismissResetPasswordDialog();
			UserSession.autoLogin(mContext);
		} else if (id == submitButton.getId()) {
			submitPassword();
		} else if (id == registerNormalText.getId()) {
			AccountController.getInstance().dismissResetPasswordDialog();
			// This dialog is dismissed first, and then the registration dialog opens in its place.
			AccountController.getInstance().showRegisterDialog(mContext);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_reset_pwd");

		initView();
		initCallBack();
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An unfinished submit is cancelled when the dialog is destroyed.
		if (resetTask != null) {
			resetTask.cancel();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Every dismissal is reported to AccountController, whatever caused it.
		AccountController.getInstance().dismissResetPasswordDialog();
	}
}
