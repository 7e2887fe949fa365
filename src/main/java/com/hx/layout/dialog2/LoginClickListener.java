/*
 * Click handler that stops an automatic login and opens the manual login screen. The screen is
 * prefilled with the account and password this handler was built with. The timeout timer and any
 * pending login request are cancelled first.
 */
package com.hx.layout.dialog2;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

class LoginClickListener implements View.OnClickListener {
	final LoginDialog owner;
	final Timer timer;
	final String account, password;
	
	LoginClickListener(LoginDialog owner, Timer timer, String account, String password){
		this.owner=owner;
		this.timer=timer;
		this.account=account;
		this.password=password;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public void onClick(View v) {
		if (timer != null) {
			timer.cancel();
		}
		// The in-flight LoginController is cancelled but stays in owner.loginTask. A later
		// LoginHandler message cancels it again before replacing it.
		if (owner.loginTask != null) {
			owner.loginTask.cancel();
		}
		AccountController.getInstance().dismissAutoLogin();
		AccountController.getInstance().showLogin(owner.mContext,account,password);
	}
}
