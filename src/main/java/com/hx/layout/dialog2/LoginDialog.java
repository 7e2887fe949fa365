/*
 * Provides the main login screen. The fields start with the constructor's account and password. A
 * drop-down popup lists the users read from UserInfoDao, and picking one fills both fields. Login
 * checks the trimmed input, replaces this dialog with the auto-login view, and schedules a
 * TimeoutTask carrying a LoginHandler for 2 seconds later. The find-password, register and
 * backdoor buttons each close this dialog through AccountController before opening the matching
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.layout.adapter.AccountAdapter;
import com.hx.layout.base.BaseDialog;
import com.hx.layout.base.StatisticsHelper;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.request.LoginController;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.DensityUtil;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;
import java.util.Timer;

@SuppressLint("ValidFragment")
public class LoginDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View contentView;

	private EditText accountEdit, passwordEdit;

	private Button loginButton, registerButton, backdoorButton;

	private ImageView accountSelectIcon;

	private TextView findPwdText;

	private LinearLayout loginLayout;

	/**
	 * This is the same list instance the adapter shows, so a position from the popup list indexes
	 * directly into it.
	 */
	private ArrayList<UserInfo> userList;
	private AccountAdapter accountAdapter;

	private PopupWindow accountPopup;
	private View accountPopupView;
	private ListView accountList;

	/**
	 * These are the constructor's prefill values, which initData copies into the fields. login()
	 * reads the fields, not these.
	 */
	private String account;

	private String password;

	LoginController loginTask;

	/**
	 * Package-private. initData sets it to an AutoLoginCallBack built with this dialog.
	 */
	ActionCallBack loginCallback;

	public LoginDialog(Context context, String account, String password) {
		super(context);
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.account = account;
		this.password = password;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String layout = "yl_dialog_login";
		contentView = ResourceHelper.getInstance(mContext).inflateLayout(layout);
		initView();
		initData();
		StatisticsHelper.onEvent(mContext, 6200);

		return contentView;
	}

	@Override
	public void initListener() {
		accountSelectIcon.setOnClickListener(this);
		findPwdText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		accountList.setOnItemClickListener(this);
		backdoorButton.setOnClickListener(this);

	}

	@Override
	public void clearListener() {
		accountSelectIcon.setOnClickListener(null);
		findPwdText.setOnClickListener(null);
		loginButton.setOnClickListener(null);
		registerButton.setOnClickListener(null);
		accountList.setOnItemClickListener(null);
		backdoorButton.setOnClickListener(null);

	}

	private void initView() {
		accountEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "loginaccount");
		passwordEdit = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "loginpassword");
		accountSelectIcon = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "btn_select");
		findPwdText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_find_pwd");
		loginButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "login");
		registerButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "register");
		loginLayout = (LinearLayout) ResourceHelper.getInstance(mContext).findView(contentView, "rl_login");

		// The popup's view and list are inflated here, separately from the dialog layout. That
		// lets initData attach the adapter before the popup window itself exists.
		accountPopupView = ResourceHelper.getInstance(mContext).inflateLayout("yl_pop_options");
		accountList = (ListView) ResourceHelper.getInstance(mContext).findView(accountPopupView, "list");
		backdoorButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "button_back_door");

		IdCardValidator.applyInputFilter(accountEdit);
		IdCardValidator.applyInputFilter(passwordEdit);
	}

	private void initData() {
		accountEdit.setText(account);
		passwordEdit.setText(password);

		// Users are read once each time the view is created, and the DAO is closed right after
		// reading. notifyDataSetChanged in showAccountPopup refreshes only from this list.
		UserInfoDao userInfoDao = new UserInfoDao(mContext);
		userList = userInfoDao.getAllUsers();
		userInfoDao.closeDatabases();

		accountAdapter = new AccountAdapter(mContext, userList);
		accountList.setAdapter(accountAdapter);
		// 登录回调
		loginCallback = new AutoLoginCallBack(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Every navigation branch closes this dialog through AccountController before showing the
		// next one. The popup branch leaves the dialog open.
		if (viewId == accountSelectIcon.getId()) {
			showAccountPopup();
		} else if (viewId == findPwdText.getId()) {
			AccountController.getInstance().dismissLoginDialog();
			AccountController.getInstance().showFindPwdDialog(mContext);
		} else if (viewId == loginButton.getId()) {
			login();
		} else if (viewId == registerButton.getId()) {
			AccountController.getInstance().dismissLoginDialog();
			AccountController.getInstance().showRegisterDialog(mContext);
		} else if(viewId == backdoorButton.getId()) {
			AccountController.getInstance().dismissLoginDialog();
			AccountController.getInstance().showBackdoorDialog(mContext);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		AccountController.getInstance().dismissLoginDialog();
	}

	/**
	 * Cancel reports onLoginCancel to the registered login callback. A plain dismiss only informs
	 * AccountController.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (CallBackManager.getInstance().getLoginCallBack() != null) {
			CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
		}
	};

	/**
	 * Uses the same checks as the backdoor login: checkLoginAccount on the trimmed account, then
	 * checkPassword on the trimmed password. The first non-empty message is shown as a toast and
	 * stops the login.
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
				// Each attempt gets a new Timer, which is passed to both listeners and to
				// TimeoutTask. This ties all three to this one attempt.
				LoginHandler handler = new LoginHandler(this,account,password);
				Timer time = new Timer();
				LoginClickListener clickListener = new LoginClickListener(this,time,account,password);
				// 取消监听
				CancelLoginClickListener cancelListener = new CancelLoginClickListener(this,time);
				AccountController.getInstance().dismissLoginDialog();
				AccountController.getInstance().showAutoLogin(mContext, account, clickListener, cancelListener);
				// 2 秒后再发起登录，期间可取消
				time.schedule(new TimeoutTask(this,handler,time), 2000);

			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserInfo user = userList.get(position);
		accountEdit.setText(user.getAccount());
		passwordEdit.setText(user.getPassword());
		dismissAccountPopup();
	}

	/**
	 * The popup is built once. Its width is loginLayout's width at that moment and is kept for
	 * later showings. Its height is 123 dp converted to pixels. It drops down directly below
	 * loginLayout with no offset.
	 */
	private void showAccountPopup() {
		if (accountPopup == null) {
			accountPopup = new PopupWindow(accountPopupView, loginLayout.getWidth(), DensityUtil.dip2px(mContext, 123.0F), true);
			accountPopup.setOutsideTouchable(true);
			accountPopup.setBackgroundDrawable(ResourceHelper.getInstance(mContext).getDrawable("yl_bg_transparent"));
			// 获得点击屏幕的描点事件
			accountPopup.setFocusable(true);
		}
		accountPopup.showAsDropDown(loginLayout, 0, 0);
		accountAdapter.notifyDataSetChanged();
	}

	private void dismissAccountPopup() {
		if (accountPopup != null) {
			accountPopup.dismiss();
		}
	}
}
