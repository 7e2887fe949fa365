/*
 * Keeps one logout callback in a lazily created single instance, so the code that sets it and the
 * code that reads it share the same object.
 */
package com.syvavel.bridge196jh;

import com.syvavel.supersdk.callback.KuLLogoutCallBack;

public class SuperCallBackManager {
	private KuLLogoutCallBack YDLogoutCallBack;
	private static SuperCallBackManager callBackManager;

	private SuperCallBackManager() {

	}

	public static SuperCallBackManager getIncetance() {

		if (callBackManager == null) {
			callBackManager = new SuperCallBackManager();
		}
		return callBackManager;
	}

	public KuLLogoutCallBack getYDLogoutCallBack() {
		return YDLogoutCallBack;
	}

	/**
	 * Replaces any earlier callback; passing null clears it, and the getter then returns null.
	 */
	public void setYDLogoutCallBack(KuLLogoutCallBack yDLogoutCallBack) {
		YDLogoutCallBack = yDLogoutCallBack;
	}

}
