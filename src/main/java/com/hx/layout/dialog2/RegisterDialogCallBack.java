/*
 * Receives the register result for RegisterDialog. The loading dialog is closed on every result.
 * Only on code 1 is the cached login cleared and the register dialog dismissed; any other result
 * leaves the dialog open for another try.
 */
package com.hx.layout.dialog2;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.database.UserSession;
import com.rennotia.fixpatch.AntilazyLoad;

class RegisterDialogCallBack implements ActionCallBack{

	final RegisterDialog owner;
	
	RegisterDialogCallBack(RegisterDialog owner){
		this.owner=owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onActionResult(int resultCode, Object actionParam) {
		AccountController.getInstance().dismissLoadingDialog();
		if (resultCode == 1) {
			UserSession.clearLoginCache();
			AccountController.getInstance().dismissRegisterDialog();
		}
		
	}

}
