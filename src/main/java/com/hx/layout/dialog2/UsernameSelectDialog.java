/*
 * Shows a list of user names and passes the chosen one to the reset-password dialog. onCreateView
 * inflates the layout and binds the list to a UserNameAdapter over the very list given to the
 * constructor, so flag changes show after notifyDataSetChanged. Tapping a row marks that row "1"
 * and every other row "0". Confirm looks for the first row marked "1", then either shows a toast
 * or swaps this dialog for the reset dialog. Back and cancel close the dialog and fall back to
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.hx.layout.adapter.UserNameAdapter;
import com.hx.layout.base.BaseDialog;
import com.hx.layout.bean.UserName;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.widget.NoScrollListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("ValidFragment")
public class UsernameSelectDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View contentView;
	private ImageView imgBack;
	private NoScrollListView userListView;
	private Button confirmButton;
	private ArrayList<UserName> userNames;
	private UserNameAdapter adapter;

	/**
	 * The list is kept as given; the selection flags are written into its elements.
	 */
	public UsernameSelectDialog(Context context, ArrayList<UserName> userNames) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.userNames = userNames;
	}

	/**
	 * Needs contentView, so it runs only from onCreateView after inflation. clearListener and
	 * initListener rely on the views it finds.
	 */
	private void initView() {
		imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "iv_back");
		userListView = (NoScrollListView) ResourceHelper.getInstance(mContext).findView(contentView, "username_chit_list");
		confirmButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "select_name_bt");
		adapter = new UserNameAdapter(mContext, userNames);
		userListView.setAdapter(adapter);
	}

	private void next() {
		String selectedUserName = null;
		Iterator<UserName> iterator = userNames.iterator();
		while (iterator.hasNext()) {
			UserName userName = iterator.next();
			// If an element met before the match has a null isSelect flag, this call throws
			// NullPointerException.
			if (userName.getIsSelect().equals("1")) {
				selectedUserName = userName.getUsername();
				break;
			}
		}
		// Also taken when the marked row's name is null or empty, not only when no row is marked.
		if (TextUtils.isEmpty(selectedUserName)) {
			ToastUtil.show("\u8bf7\u9009\u62e9\u4e00\u4e2a\u7528\u6237\u540d", mContext);
		} else {
			// The selection dialog is closed before the reset dialog is opened for the chosen
			// name.
			AccountController.getInstance().dismissSelectUserDialog();
			AccountController.getInstance().showResetPwdDialog(mContext, selectedUserName);
		}
	}

	@Override
	public void clearListener() {
		imgBack.setOnClickListener(null);
		confirmButton.setOnClickListener(null);
		userListView.setOnItemClickListener(null);
	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		userListView.setOnItemClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancelling does the same as the back button: it closes the dialog and falls back to
		// automatic login.
		AccountController.getInstance().dismissSelectUserDialog();
		UserSession.autoLogin(mContext);
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == this.imgBack.getId()) {
			AccountController.getInstance().dismissSelectUserDialog();
			UserSession.autoLogin(mContext);
		} else if (i == this.confirmButton.getId()) {
			next();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = ResourceHelper.getInstance(this.mContext).inflateLayout("yl_dialog_find_pwd_select_usename");
		initView();
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Dismissal also goes through dismissSelectUserDialog, whichever way the dialog is closed.
		super.onDismiss(dialog);
		AccountController.getInstance().dismissSelectUserDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Exactly one row ends up marked: with three names and position 1, the flags become "0",
		// "1", "0".
		for (int i = 0; i < this.userNames.size(); i++) {
			if (i == position)
				this.userNames.get(i).setIsSelect("1");
			else {
				this.userNames.get(i).setIsSelect("0");
			}
		}
		adapter.notifyDataSetChanged();
	}
}
