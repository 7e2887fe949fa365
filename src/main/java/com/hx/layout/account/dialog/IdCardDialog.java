/*
 * Collects a real name and ID card number and validates them locally. Depending on mode, it either
 * stores them in UserSession or submits them to the server. A submission shows a loading dialog.
 * RealNameResultCallback then receives the outcome and updates isIdVerified and the views, and
 * RealNameCancelListener aborts the request if the loading dialog is cancelled. Closing by the
 * back button or by cancelling goes through closeByMode. In mode 2, that path reports the
 * verification outcome to the caller's callback.
 */
package com.hx.layout.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.request.RealNameSubmitRequest;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.database.UserSession;
import com.hx.layout.util.ContextHelper;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.widget.plugin.YLEditText;
import com.rennotia.fixpatch.AntilazyLoad;

public class IdCardDialog extends BaseNothingDialog 
implements DialogInterface.OnCancelListener, View.OnClickListener {
	private View contentView;
	private YLEditText nameInput;
	private YLEditText idCardInput;
	private Button submitButton;
	private TextView errorText;
	private ImageView backButton;
	View layout, successImage;
	/**
	 * isIdVerified is forced to false in the constructor. Only a successful RealNameResultCallback
	 * sets it to true.
	 */
	boolean needVerify = true, isIdVerified = true;

	RealNameSubmitRequest verifyRequest;
	private ActionCallBack verifyCallback;

	private String name, idCard, username;
	private ActionCallBack callback;
	/**
	 * Mode 1 just closes. Mode 2 reports the outcome to callback when closing. Mode 3 skips the
	 * server entirely.
	 */
	int mode = 1;

	public IdCardDialog(Context context, 
			ActionCallBack callback, int mode, boolean needVerify, 
			String name, String idCard, String username) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.name = "";
		this.idCard = "";
		this.username = "";
		
		this.callback = callback;
		this.mode = mode;
		this.needVerify = needVerify;
		this.name = name;
		this.idCard = idCard;
		this.username = username;
		this.isIdVerified = false;
	}

	/**
	 * In mode 2, closing reports result 1 when verified, or result 3 with a cancel-payment toast
	 * otherwise. Any mode other than 1, 2 or 3 leaves the dialog open.
	 */
	private void closeByMode() {
		if (mode == 1) {
			AccountController.getInstance().closeIdCardDialog();
			return;
		}
		// 模式2关闭时把实名结果回调给调用方
		if (mode == 2) {
			if (isIdVerified) {
				AccountController.getInstance().closeIdCardDialog();
				callback.onActionResult(1, null);
			}
			else {
				ToastUtil.show(mContext,
						"取消支付（请先进行实名认证）",
						Toast.LENGTH_SHORT);
				AccountController.getInstance().closeIdCardDialog();
				callback.onActionResult(3, null);
			}
			return;
		}
		if (mode == 3) {
			AccountController.getInstance().closeIdCardDialog();
		}
	}

	/**
	 * @name 提交实名验证
	 */
	private void commit() {
		String name = nameInput.getText().toString().trim();
		String idCard = idCardInput.getText().toString().trim();
		// Checks run in order (name, ID format, then adult age), and only the first failure is
		// shown. errorText is hidden again only when all three checks pass.
		if (!IdCardValidator.isValidName(name)) {
			errorText.setText("！请输入真实姓名");
			errorText.setVisibility(View.VISIBLE);
			return;
		}
		if (!IdCardValidator.isValidIdCard(idCard)) {
			errorText.setText("！请输入真实身份证号码");
			errorText.setVisibility(View.VISIBLE);
			return;
		}
		if (!IdCardValidator.isAdultIdCard(idCard)) {
			errorText.setText("！请输入成人身份证号码");
			errorText.setVisibility(View.VISIBLE);
			return;
		}
		errorText.setVisibility(View.GONE);
		// 模式3不需要请求服务器
		if (mode == 3) {
			UserSession.setLoginCredentials(name, idCard);
			AccountController.getInstance().closeIdCardDialog();
		}
		else {
			initCallBack();
			Dialog dialog = AccountController.getInstance().showLoadingDialog(
					mContext, 
					"正在提交实名信息，请稍后...");
			verifyRequest = new RealNameSubmitRequest(mContext);
			verifyRequest.submitRealName(UserSession.getUserInfo().getUserName(), idCard, name, verifyCallback);
			// Cancelling the loading dialog runs RealNameCancelListener, which dismisses it and
			// cancels verifyRequest.
			dialog.setOnCancelListener(new RealNameCancelListener(this));
		}
	}

	private void initCallBack() {
		verifyCallback = new RealNameResultCallback(this);
	}

	private void initListener() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		setOnCancelListener(this);
	}

	private void initView() {
		// Being cancelable lets the back key trigger onCancel, which routes through closeByMode
		// just like the back button.
		setCancelable(true);
		nameInput = (YLEditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_name");
		idCardInput = (YLEditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_idcard");
		submitButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "bnt_submit");
		errorText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_errmsg");
		backButton = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_back");
		layout = ResourceHelper.getInstance(mContext).findView(contentView, "layout_shiminging");
		successImage = ResourceHelper.getInstance(mContext).findView(contentView, "imageView_check_success");
		backButton.setVisibility(View.VISIBLE);
		
		nameInput.setText(this.name);
		idCardInput.setText(this.idCard);
		errorText.setVisibility(View.GONE);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		AccountManager.getInstance().onDialogAttached();
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		closeByMode();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == backButton.getId()) {
			closeByMode();
		} else if (id == submitButton.getId()) {
			ContextHelper.hideSoftInput(mContext, submitButton);
			commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_idcard_layout");
		setContentView(contentView);

		initView();
		initListener();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels any pending submission so RealNameResultCallback does not update views after
		// detach.
		if (verifyRequest != null) {
			verifyRequest.cancel();
		}
		AccountManager.getInstance().onDialogDetached(mContext);
	}
}
