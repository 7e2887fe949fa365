/*
 * Lets a user register with an account name and a password, and prefills a generated account name.
 * The register button validates both fields, shows a loading dialog and sends a RegisterTask that
 * also carries UserSession's cached login account and password. RegisterDialogCallBack closes the
 * loading dialog and, on success, this dialog. Back and cancel clear the cached login, close the
 * dialog and restart automatic login. The register-normal link switches to phone-code
 * registration, and the ID-card tip opens the ID card dialog without closing this one.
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
import com.hx.layout.request.RegisterTask;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.FormatUtil;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Date;

@SuppressLint("ValidFragment")
public class RegisterDialog extends BaseDialog implements View.OnClickListener {

	private View contentView;

	private ImageView imgBack;
	private EditText accountEdit;
	private EditText passwordEdit;
	private Button registerButton;

	private TextView registerNormalText;

	private TextView idCardTipText;

	/**
	 * Holds the latest register request. It is replaced on each attempt and cancelled in
	 * onDestroy.
	 */
	private RegisterTask registerTask;

	private ActionCallBack registerCallBack;

	public RegisterDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Checks the account first, then the password, and stops with a toast at the first non-empty
	 * error message. A request is sent only when both pass.
	 */
	private void doRegister() {
		String acconut = accountEdit.getText().toString().trim();
		String accountError = IdCardValidator.checkAccount(acconut);
		if (!TextUtils.isEmpty(accountError)) {
			ToastUtil.show(accountError, mContext);
			return;
		}
		String password = passwordEdit.getText().toString().trim();
		String passwordError = IdCardValidator.checkPassword(password);
		if (!TextUtils.isEmpty(passwordError)) {
			ToastUtil.show(passwordError, mContext);
			return;
		}
		// RegisterDialogCallBack closes this loading dialog on every result.
		AccountController.getInstance().showLoadingDialog(mContext,"注册中，请稍候...");
		// Any earlier request is cancelled so that only the newest one reports to
		// registerCallBack.
		if (registerTask != null) {
			registerTask.cancel();
		}
		registerTask = new RegisterTask(mContext);
		// Compared with SetPasswordDialog's call, this one passes an empty code, the cached login
		// and true, where that call passes the SMS code, nulls and false.
		registerTask.register(acconut, password, "", UserSession.loginAccount,UserSession.loginPassword, true, registerCallBack);
	}

	private void initCallBack() {

		registerCallBack =new RegisterDialogCallBack(this);
	}

	private void initView() {

		imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "iv_back");

		accountEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "loginaccount2");

		passwordEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "loginpassword2");

		registerButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "login2");

		registerNormalText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_regist_normal");

		idCardTipText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_tiptoIdcard");
		IdCardValidator.applyInputFilter(accountEdit);
		IdCardValidator.applyInputFilter(passwordEdit);

		// The timestamp has 14 digits, and substring(8) keeps its last six, which are HHmmss.
		String currentTime = FormatUtil.formatDate(new Date(), "yyyyMMddHHmmss");
		// The leading "" makes the whole expression string concatenation, whatever randomChar
		// returns. Example: at 14:05:09 the suffix is "140509", so the account is two random
		// characters followed by 140509.
		String userId = "" + FormatUtil.randomChar() + FormatUtil.randomChar() + currentTime.substring(8, currentTime.length());
		accountEdit.setText(userId);

	}

	@Override
	public void clearListener() {
		imgBack.setOnClickListener(null);
		registerButton.setOnClickListener(null);
		registerNormalText.setOnClickListener(null);
		idCardTipText.setOnClickListener(null);
	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		registerNormalText.setOnClickListener(this);
		idCardTipText.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancel takes the same path as the back arrow: the cached login is cleared before
		// automatic login restarts.
		super.onCancel(dialog);
		UserSession.clearLoginCache();
		AccountController.getInstance().dismissRegisterDialog();
		UserSession.autoLogin(mContext);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == imgBack.getId()) {
			//关闭注册对话框
			UserSession.clearLoginCache();
			AccountController.getInstance().dismissRegisterDialog();
			UserSession.autoLogin(mContext);
		} else if (id == registerButton.getId()) {
			doRegister();
		} else if (id == registerNormalText.getId()) {
			//关闭注册对话框
			UserSession.clearLoginCache();
			AccountController.getInstance().dismissRegisterDialog();
			// Empty phone and code values make the phone-code dialog open with blank fields.
			AccountController.getInstance().showPhoneCodeDialog(mContext,"","");
		} else if (id == idCardTipText.getId()) {
			// 身份证提示
			AccountController.getInstance().showIdCardDialog(mContext, null, 3, false, UserSession.loginAccount, UserSession.loginPassword, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_regist_normal");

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
	}

}
