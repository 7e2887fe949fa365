/*
 * Final registration step: the user picks a password for an account and SMS code handed in by the
 * caller. The login button validates the password, shows a loading dialog and sends a RegisterTask
 * with the account, password and code. SetPasswordCallBack closes the loading dialog and, on
 * success, this one. Back and cancel return to the phone-code dialog with the same account and
 * code. The register-normal link switches to the plain registration dialog.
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
import com.hx.layout.request.RegisterTask;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class SetPasswordDialog extends BaseDialog implements View.OnClickListener {
	private View contentView;

	private ImageView imgBack;
	
	/**
	 * Kept unchanged so that they can be sent with the request and handed back to the phone-code
	 * dialog.
	 */
	private String account,code; 

	private EditText passwordEdit;
	private Button loginButton;

	private TextView registerNormalText;

	private RegisterTask registerTask;
	
	private ActionCallBack callBack;

	public SetPasswordDialog(Context context,String account, String code) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.account=account;
		this.code=code;
	}

	/**
	 * Only the password is checked here; the account and code are sent as they were given.
	 */
	private void doRegister() {
		
		String password = passwordEdit.getText().toString().trim();
		String passwordError = IdCardValidator.checkPassword(password);
		if (!TextUtils.isEmpty(passwordError)) {
			ToastUtil.show(passwordError, mContext);
			return;
		}
		AccountController.getInstance().showLoadingDialog(mContext,"注册中，请稍候...");
		// A previous request is cancelled so that only the newest one reports to callBack.
		if (registerTask != null) {
			registerTask.cancel();
		}
		registerTask = new RegisterTask(mContext);
		// Compared with RegisterDialog's call, this one passes the SMS code, nulls in place of the
		// cached login, and false.
		registerTask.register(account, password, code, null, null, false, callBack);
	}
	
	/**
	 * Built in onCreateView after initView; until then callBack is null.
	 */
	private void initCallBack(){
		callBack = new SetPasswordCallBack(this);

	}

	private void initView() {

		imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "regist_back");
		

		passwordEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "loginpassword2");

		loginButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "login2");

		registerNormalText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_regist_normal");

		IdCardValidator.applyInputFilter(passwordEdit);
	}

	@Override
	public void clearListener() {
		imgBack.setOnClickListener(null);
		loginButton.setOnClickListener(null);
		registerNormalText.setOnClickListener(null);
	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerNormalText.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancel goes back one step to the phone-code dialog rather than to automatic login.
		AccountController.getInstance().dismissSetPasswordDialog();
		AccountController.getInstance().showPhoneCodeDialog(mContext,account,code);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == imgBack.getId()) { 
			AccountController.getInstance().dismissSetPasswordDialog();
			AccountController.getInstance().showPhoneCodeDialog(mContext,String.valueOf(account),String.valueOf(code));
		} else if (id == loginButton.getId()) {
			this.doRegister();
		} else if (id == registerNormalText.getId()) {
			// 关闭对话框
			AccountController.getInstance().dismissSetPasswordDialog();
			AccountController.getInstance().showRegisterDialog(mContext);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_reg_set_pwd");
		initView();
		initCallBack();
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An unfinished register request is cancelled when the dialog is destroyed.
		if (registerTask != null) {
			registerTask.cancel();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Every dismissal is reported to AccountController, whatever caused it.
		AccountController.getInstance().dismissSetPasswordDialog();
	}

}
