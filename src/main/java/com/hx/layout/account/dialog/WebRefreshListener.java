/*
 * Reloads the dialog's web view when the user swipes down. PageWebViewClient shows the spinner as
 * the page starts and clears it when the page finishes.
 */
package com.hx.layout.account.dialog;

import android.support.v4.widget.SwipeRefreshLayout;

import com.rennotia.fixpatch.AntilazyLoad;

class WebRefreshListener 
implements SwipeRefreshLayout.OnRefreshListener {
	
	final WebPageDialog owner;
	
	WebRefreshListener(WebPageDialog dialog) {
		this.owner = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onRefresh() {
		owner.mWebView.reload();
	}
}
