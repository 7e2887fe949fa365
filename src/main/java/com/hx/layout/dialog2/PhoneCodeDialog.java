/*
 * Collects a phone number and an SMS verification code as one step of registration. Tapping the
 * countdown view validates the number, starts the countdown and sends the code request, and
 * PhoneCodeCallBack stops the countdown again on failure. The send button validates both fields
 * and passes phone and code on to the set-password dialog. Back and cancel close the dialog and
 * restart automatic login, while the register-normal link switches to the plain registration
 * dialog. Each navigation dismisses this dialog through AccountController before it shows the next
 * one.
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
import com.hx.layout.request.SmsCodeRequest;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class PhoneCodeDialog extends BaseDialog implements View.OnClickListener {

	private View contentView;

	
	private ImageView imgBack;
	
	private EditText etPhone;
	private EditText codeEdit;
	
	/**
	 * Package-private so that PhoneCodeCallBack can stop the countdown.
	 */
	TimeTextView phoneCodeTimer;
	
	private Button sendCodeButton;

	private TextView registerNormalText;

	/**
	 * Holds the latest SMS code request. It is replaced on each tap and cancelled in onDestroy.
	 */
	private SmsCodeRequest phoneCodeTask;
	
	private ActionCallBack  callBack;

	/**
	 * Initial values for the two fields, applied in initView.
	 */
	private String account,code;

	public PhoneCodeDialog(Context context,String account,String code) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.account=account;
		this.code=code;
	}

	/**
	 * An invalid number stops here with a toast, and then neither the countdown nor the request
	 * starts.
	 */
	private void requestCode() {
		String phoneString = etPhone.getText().toString().trim();
		if (!IdCardValidator.isPhoneNumber(phoneString)) {
			ToastUtil.show("请输入正确的手机号", mContext);
			return;
		}
		// The countdown starts before the request is sent. If the result is a failure,
		// PhoneCodeCallBack stops it later.
		phoneCodeTimer.starRun();
		// A previous request is cancelled so that only the latest one reports to callBack.
		if(phoneCodeTask !=null){
			phoneCodeTask.cancel();
		}
		phoneCodeTask = new SmsCodeRequest(mContext);
		phoneCodeTask.sendCode(phoneString, callBack);
	}
	
	/**
	 * Called from onCreateView; until then callBack is null.
	 */
	private void initCallBack(){
		callBack=new PhoneCodeCallBack(this);
	}
	
	private void initView() {

		imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "regist_back");

		etPhone = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_label_phone");

		codeEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_phone_code");

		phoneCodeTimer = (TimeTextView) ResourceHelper.getInstance(mContext).findView(contentView, "getPhoneCode");
		sendCodeButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "sendPhoneCode");

		registerNormalText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_regist_normal");

		IdCardValidator.applyInputFilter(etPhone);
		IdCardValidator.applyInputFilter(codeEdit);
		etPhone.setText(account);
		codeEdit.setText(code);

	}

	/**
	 * Checks the phone first, then the code, and stops with a toast at the first error. An empty
	 * or null result from checkCode counts as acceptable.
	 */
	private void next() {
		String phoneString = etPhone.getText().toString().trim();
		if (!IdCardValidator.isPhoneNumber(phoneString)) {
			ToastUtil.show("请输入正确的手机号", mContext);
			return;
		}
		String code = codeEdit.getText().toString().trim();
		String codeErr = IdCardValidator.checkCode(code);
		if (!TextUtils.isEmpty(codeErr)) {
			ToastUtil.show(codeErr, mContext);
			return;
		}
		String phone = etPhone.getText().toString().trim();
		AccountController.getInstance().dismissPhoneCodeDialog();
		AccountController.getInstance().showSetPasswordDialog(mContext,phone,code);
	}

	@Override
	public void clearListener() {
		imgBack.setOnClickListener(null);
		phoneCodeTimer.setOnClickListener(null);
		sendCodeButton.setOnClickListener(null);
		registerNormalText.setOnClickListener(null);
	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		phoneCodeTimer.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		registerNormalText.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancel takes the same path as the back arrow: the dialog closes and automatic login
		// restarts.
		AccountController.getInstance().dismissPhoneCodeDialog();
		UserSession.autoLogin(mContext);
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view id, so each of the four views needs a distinct id.
		int id = v.getId();
		if (id == imgBack.getId()) {
			// 关闭手机号验证对话框
			AccountController.getInstance().dismissPhoneCodeDialog();
			UserSession.autoLogin(mContext);
		} else if (id == phoneCodeTimer.getId()) {
			requestCode();
		} else if (id == sendCodeButton.getId()) {
			next();
		} else if (id == registerNormalText.getId()) {
			AccountController.getInstance().dismissPhoneCodeDialog();
			AccountController.getInstance().showRegisterDialog(mContext);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_reg_phone_code");

		initView();
		initCallBack();
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An unfinished code request is cancelled when the dialog is destroyed.
		if (phoneCodeTask != null) {
			phoneCodeTask.cancel();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Every dismissal is reported to AccountController, whatever caused it.
		AccountController.getInstance().dismissPhoneCodeDialog();
	}
}
