/*
 * Shows a confirmation dialog for switching accounts. The caller supplies only the action for the
 * confirm button. onCreate inflates the layout by resource name, finds the views by id name, sets
 * their texts and then attaches the listeners.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.resource.ResourceHelper;
import com.rennotia.fixpatch.AntilazyLoad;

public class NormalDialog extends BaseNothingDialog {
	/**
	 * This field has the same name as the base class's context field. Code in this class therefore
	 * reads this copy, which the constructor sets.
	 */
	private Context mContext;
	private View contentView;
	private TextView tvTitle, messageView;
	private Button negativeButton, positiveButton;

	private View.OnClickListener positiveListener;

	/**
	 * The confirm listener is only stored here. onCreate attaches it once the buttons exist.
	 */
	public NormalDialog(Context context, View.OnClickListener positiveListener) {
		super(context);
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		this.positiveListener = positiveListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String layout = "yl_dialog_normal";
		contentView = ResourceHelper.getInstance(mContext).inflateLayout(layout);
		this.setContentView(contentView);
		initView();
		initListener();
	}

	private void initListener() {
		// Cancel is always handled by NormalCancelClickListener with this dialog. The confirm
		// button gets positiveListener as given, so null leaves it with no handler.
		negativeButton.setOnClickListener(new NormalCancelClickListener(this));
		
		positiveButton.setOnClickListener(positiveListener);
	}

	private void initView() {
		// All four texts are fixed in code: the title "温馨提示", a message asking the user to confirm
		// switching account, and the labels "确定" and "取消". The dialog can therefore only show this
		// prompt, whatever the caller wants.
		tvTitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "title");
		messageView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "message");
		negativeButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "negativeButton");
		positiveButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "positiveButton");

		tvTitle.setText("温馨提示");
		messageView.setText("确定切换账号");
		positiveButton.setText("确定");
		negativeButton.setText("取消");

	}
}
