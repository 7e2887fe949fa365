/*
 * Base for controllers that keep a context and must cancel pending requests.
 */
package com.syvavel.bridge196jh.deep.base;

import android.content.Context;

public abstract class BaseControl {
	protected Context mContext;

	public BaseControl(Context context) {
		this.mContext = context;
	}

	/**
	 * 取消未完成的请求
	 */
	public abstract void cancelTask();
}
