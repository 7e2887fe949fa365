/*
 * Receives the register result for SetPasswordDialog. The loading dialog is closed on every
 * result. Only code 1 dismisses the set-password dialog, so a failure leaves it open for another
 * attempt.
 */
package com.hx.layout.dialog2;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class SetPasswordCallBack implements ActionCallBack {

	final SetPasswordDialog owner;
	
	SetPasswordCallBack(SetPasswordDialog owner){
		this.owner= owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onActionResult(int resultCode, Object actionParam) {
		AccountController.getInstance().dismissLoadingDialog();
		if (resultCode == 1) {
			AccountController.getInstance().dismissSetPasswordDialog();
		}
		
	}

}
