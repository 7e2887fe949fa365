/*
 * Handles the result of an automatic login. The auto-login indicator is closed on every result.
 * Any result other than 1 falls back to the manual login screen, prefilled with the most recently
 * stored user.
 */
package com.hx.layout.dialog2;

import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.database.UserInfoDao;
import com.rennotia.fixpatch.AntilazyLoad;

class AutoLoginCallBack implements ActionCallBack {

	final LoginDialog owner;
	AutoLoginCallBack(LoginDialog owner){
		this.owner=owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public void onActionResult(int resultCode, Object actionParam) {
		AccountController.getInstance().dismissAutoLogin();
		if(resultCode!=1){
			UserInfoDao userInfoDao=new UserInfoDao(owner.mContext);
			UserInfo userInfo = userInfoDao.getLatestUser();
			String account = userInfo.getAccount();
			String password = userInfo.getPassword();
			// The database is closed once the account and password have been copied out, before
			// control passes to the login screen.
			userInfoDao.closeDatabases();
			AccountController.getInstance().showLogin(owner.mContext,account,password);
		}
	}

}
