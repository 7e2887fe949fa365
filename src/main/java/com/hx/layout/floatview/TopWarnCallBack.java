/*
 * Closes the warning through AccountManager whenever the warning view reports a result, ignoring
 * the code and data it passes.
 */
package com.hx.layout.floatview;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountManager;
import com.rennotia.fixpatch.AntilazyLoad;

class TopWarnCallBack implements ActionCallBack {
	final TopWarnFloatView owner;

	TopWarnCallBack(TopWarnFloatView topWarnFloatView) {
		owner = topWarnFloatView;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int code, Object data) {
		AccountManager.getInstance().closeWarn();
	}
}
