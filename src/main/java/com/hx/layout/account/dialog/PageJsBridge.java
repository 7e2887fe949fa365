/*
 * Holds a reference to the WebPageDialog it is created for and declares no other members.
 */
package com.hx.layout.account.dialog;

import com.rennotia.fixpatch.AntilazyLoad;

class PageJsBridge {
	WebPageDialog dialog;

	PageJsBridge(WebPageDialog dialog) {
		this.dialog = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
