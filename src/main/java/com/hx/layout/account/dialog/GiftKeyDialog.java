/*
 * Shows a single gift code in its own layout and wires the copy button to CopyKeyListener. The
 * code is passed to the constructor and stored in giftKey, where CopyKeyListener reads it.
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

/**
 * @Dialog 礼包码弹框
 */
public class GiftKeyDialog extends BaseNothingDialog {
	private View contentView;
	private TextView keyText;
	private Button copyButton;

	String giftKey;
	public GiftKeyDialog(Context context, String giftKey) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.giftKey = giftKey;
	}

	private void initView() {
		keyText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_gift_key");
		copyButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_gift_copy");

		keyText.setText(giftKey);
		// The listener keeps a reference to this dialog so it can read giftKey and mContext at
		// click time, rather than at setup.
		copyButton.setOnClickListener(new CopyKeyListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(mContext)
				.inflateLayout("yl_dialog_giftkey_get");
		initView();
		setContentView(contentView);
	}
}
