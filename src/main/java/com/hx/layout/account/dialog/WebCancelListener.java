/*
 * Closes the web page dialog through AccountController when the dialog is cancelled, for example
 * by the back key, so cancelling and the close icon end the same way.
 */
package com.hx.layout.account.dialog;

import android.content.DialogInterface;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class WebCancelListener 
implements DialogInterface.OnCancelListener {
	
	final WebPageDialog owner;
	
	WebCancelListener(WebPageDialog dialog) {
		this.owner = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AccountController.getInstance().closeWebPageDialog();
	}
}
