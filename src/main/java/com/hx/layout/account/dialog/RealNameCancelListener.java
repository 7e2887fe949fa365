/*
 * Cancels a pending real-name submission when the user cancels its loading dialog. It dismisses
 * the loading dialog through AccountController and cancels the IdCardDialog's verifyRequest if one
 * exists.
 */
package com.hx.layout.account.dialog;

import android.content.DialogInterface;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class RealNameCancelListener 
implements DialogInterface.OnCancelListener {
	
	final IdCardDialog owner;
	
	RealNameCancelListener(IdCardDialog dialog) {
		this.owner = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AccountController.getInstance().dismissLoadingDialog();
		if (owner.verifyRequest != null) {
			owner.verifyRequest.cancel();
		}
	}
}
