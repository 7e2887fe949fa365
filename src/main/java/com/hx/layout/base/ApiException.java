/*
 * Checked exception with a message and an optional integer error code. RequestTask catches it
 * during a background request and reports that request as failed, returning result code 2.
 */
package com.hx.layout.base;

import com.rennotia.fixpatch.AntilazyLoad;

public class ApiException extends Exception {

	/**
	 * Stays 0 when only a message is given.
	 */
	private int errorCode = 0;

	public ApiException(String detailMessage) {
		super(detailMessage);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public ApiException(int errorCode, String detailMessage) {
		super(detailMessage);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.errorCode = errorCode;
	}
	
}
