/*
 * Handler bound to the thread that creates it. Each message it receives starts a login for a fixed
 * account and password, and the result goes to the owning dialog's loginCallback.
 */
package com.hx.layout.dialog2;

import android.os.Handler;
import android.os.Message;

import com.hx.layout.request.LoginController;
import com.rennotia.fixpatch.AntilazyLoad;

class LoginHandler extends Handler {
	final LoginDialog owner;
	
	final String account,password;
	LoginHandler(LoginDialog owner, String account, String password){
		super();
		this.owner=owner;
		this.account=account;
		this.password=password;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any message triggers a login, whatever its what value. An earlier request is cancelled
		// first, so owner.loginTask only ever holds the newest LoginController.
		if (owner.loginTask != null) {
			owner.loginTask.cancel();
		}
		owner.loginTask = new LoginController(owner.mContext);
		owner.loginTask.login(account, password, owner.loginCallback);
	}
}
