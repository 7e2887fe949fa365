/*
 * Receives the result of an SMS code request. On any result other than 1 it stops the countdown
 * that PhoneCodeDialog.requestCode started before sending.
 */
package com.hx.layout.dialog2;

import com.hx.layout.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class PhoneCodeCallBack implements ActionCallBack {

	final PhoneCodeDialog owner;
	
	PhoneCodeCallBack(PhoneCodeDialog owner){
		this.owner=owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onActionResult(int resultCode, Object actionParam) {
		if(resultCode!=1){
			owner.phoneCodeTimer.stopRun();
		}
	}

}
