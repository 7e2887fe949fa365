/*
 * Checked exception through which RequestCallBack.doInBackground reports a failure message.
 */
package com.syvavel.bridge196jh.deep.base;

public class BaseDKPException extends Exception {

	public BaseDKPException(String detailMessage) {
		super(detailMessage);
	}
}
