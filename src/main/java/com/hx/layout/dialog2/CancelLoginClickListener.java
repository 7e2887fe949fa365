/*
 * Click handler that abandons an automatic login. It stops the timeout timer and any pending login
 * request, then opens the login screen with an empty account and password.
 */
package com.hx.layout.dialog2;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

class CancelLoginClickListener implements View.OnClickListener {
	final LoginDialog owner;
	final Timer timer;
	
	CancelLoginClickListener(LoginDialog owner, Timer timer){
		this.owner=owner;
		this.timer=timer;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public void onClick(View v) {
		// The timer may be null. Cancelling it first keeps a timeout that has not yet fired from
		// starting another login.
		if (timer != null) {
			timer.cancel();
		}
		if (owner.loginTask != null) {
			owner.loginTask.cancel();
		}
		AccountController.getInstance().dismissAutoLogin();
		AccountController.getInstance().showLogin(owner.mContext, "", "");
	}
}
