/*
 * Copies the gift code held by a GiftKeyDialog to the system clipboard when its copy button is
 * tapped. It then shows a short confirmation toast and asks AccountController to close that
 * dialog.
 */
package com.hx.layout.account.dialog;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.hx.layout.manager.AccountController;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class CopyKeyListener 
implements View.OnClickListener {
	
	final GiftKeyDialog owner;
	
	CopyKeyListener(GiftKeyDialog dialog) {
		this.owner = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View v) {
		// Uses the android.content clipboard service, which needs API 11 or later; that is why the
		// handler carries the HONEYCOMB target annotation.
		ClipboardManager cm = (ClipboardManager) owner.mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(owner.giftKey);
		ToastUtil.show(owner.mContext, "礼包码已复制到剪切板",
				Toast.LENGTH_SHORT);
		AccountController.getInstance().closeGiftKeyDialog();
	}
}
