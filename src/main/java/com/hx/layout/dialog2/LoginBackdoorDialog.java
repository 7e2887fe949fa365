/*
 * Provides a second screen for login and registration, opened from LoginDialog. Login checks the
 * trimmed input, closes this dialog and shows the auto-login view, then waits 2 seconds.
 * LoginDelayTask fires on the Timer's thread and posts to LoginTimeoutHandler, which starts a
 * LoginController whose result goes to LoginResultCallback. During that wait, LoginCancelListener
 * can stop the timer or the running login and reopen this dialog. Registration runs a RegisterTask
 * behind a loading dialog and reports to RegisterResultCallback.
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
import com.hx.layout.request.LoginController;
import com.hx.layout.request.RegisterTask;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

@SuppressLint("ValidFragment")
public class LoginBackdoorDialog extends BaseDialog implements View.OnClickListener {
	private View contentView;
	private ImageView imgBack;

	private EditText accountEdit, passwordEdit;

	private Button loginButton, registerButton;

	/**
	 * Package-private and shared: LoginTimeoutHandler creates and replaces this task, and
	 * LoginCancelListener cancels it.
	 */
	LoginController loginTask;

	/**
	 * Created in initData and passed by LoginTimeoutHandler to every login request.
	 */
	ActionCallBack loginCallback;

	private RegisterTask registerTask;

	private ActionCallBack registerCallback;

	public LoginBackdoorDialog(Context context) {
		super(context);
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// setCancelable(true) lets the back key cancel the dialog. That reaches onCancel, which
		// reports onLoginCancel.
		String layout = "yl_dialog_login_backdoor";
		contentView = ResourceHelper.getInstance(mContext).inflateLayout(layout);
		
		initView();
		initData();
		setCancelable(true);
		return contentView;
	}

	@Override
	public void initListener() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		imgBack.setOnClickListener(this);

	}

	@Override
	public void clearListener() {
		loginButton.setOnClickListener(null);
		registerButton.setOnClickListener(null);

	}

	private void initView() {
		imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "iv_back");
		accountEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "loginaccount");
		passwordEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "loginpassword");
		loginButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "login");
		registerButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "register");

		accountEdit.setBackgroundDrawable(ResourceHelper.getInstance(mContext).getDrawable("background_corners_edit"));
		passwordEdit.setBackgroundDrawable(ResourceHelper.getInstance(mContext).getDrawable("background_corners_edit"));

		IdCardValidator.applyInputFilter(accountEdit);
		IdCardValidator.applyInputFilter(passwordEdit);
	}

	private void initData() {
		loginCallback = new LoginResultCallback(this);
		registerCallback = new RegisterResultCallback(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == loginButton.getId()) {
			login();
		} else if (viewId == registerButton.getId()) {
			register();
		}else if(viewId == imgBack.getId()) {
			AccountController.getInstance().dismissBackdoorDialog();
			if(CallBackManager.getInstance().getLoginCallBack() != null) {
				CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		AccountController.getInstance().dismissBackdoorDialog();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (CallBackManager.getInstance().getLoginCallBack() != null) {
			CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
		}
	};

	/**
	 * Both the account and the password are trimmed before checking. A non-empty message from
	 * checkLoginAccount or checkPassword is shown as a toast, and nothing else happens.
	 */
	private void login() {
		String account = accountEdit.getText().toString().trim();
		String tip = IdCardValidator.checkLoginAccount(account);
		if (!TextUtils.isEmpty(tip)) {
			ToastUtil.show(tip, mContext);
		} else {
			String password = passwordEdit.getText().toString().trim();
			tip = IdCardValidator.checkPassword(password);
			if (!TextUtils.isEmpty(tip)) {
				ToastUtil.show(tip, mContext);
			} else {
				// The handler is created here, on the thread handling the click. Its
				// handleMessage, and so the login request, therefore run on that thread and not on
				// the Timer's thread.
				LoginTimeoutHandler handler = new LoginTimeoutHandler(this,account,password);
				Timer time = new Timer();
				// The same listener is passed to showAutoLogin for both of its click handlers.
				// Either one stops the pending login and reopens this dialog.
				LoginCancelListener clickListener = new LoginCancelListener(this,time);
				AccountController.getInstance().dismissBackdoorDialog();
				AccountController.getInstance().showAutoLogin(mContext, account, clickListener, clickListener);
				// 2 秒后再发起登录，期间可取消
				time.schedule(new LoginDelayTask(this,handler,time), 2000);
		}
		}
	}

	/**
	 * Registration checks the account with checkAccount, whereas login uses checkLoginAccount.
	 * Besides the new account and password, the request passes an empty string, the session's
	 * stored loginAccount and loginPassword, and true. RegisterResultCallback dismisses the
	 * loading dialog shown here.
	 */
	private void register() {
		String account = accountEdit.getText().toString().trim();
		String tip = IdCardValidator.checkAccount(account);
		if (!TextUtils.isEmpty(tip)) {
			ToastUtil.show(tip, mContext);
		} else {
			String password = passwordEdit.getText().toString().trim();
			tip = IdCardValidator.checkPassword(password);
			if (!TextUtils.isEmpty(tip)) {
				ToastUtil.show(tip, mContext);
			} else {
				AccountController.getInstance().showLoadingDialog(mContext, "注册中，请稍候...");

				if (registerTask != null) {
					registerTask.cancel();
				}

				registerTask = new RegisterTask(mContext);
				registerTask.register(account, password, "",UserSession.loginAccount, UserSession.loginPassword, true, registerCallback);
			
			}
		}
	}
}
