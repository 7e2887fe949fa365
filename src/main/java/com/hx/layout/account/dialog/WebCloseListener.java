/*
 * Closes the web page dialog through AccountController when its close icon is tapped, following
 * the same path as a cancel.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class WebCloseListener 
implements View.OnClickListener {
	
	final WebPageDialog owner;
	
	WebCloseListener(WebPageDialog dialog) {
		this.owner = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View v) {
		AccountController.getInstance().closeWebPageDialog();
	}
}
