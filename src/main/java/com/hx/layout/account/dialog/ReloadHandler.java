/*
 * Reloads the WebPageDialog's reloadURL into its WebView when it receives message 2 and ignores
 * every other message. Handling runs on the looper the handler was created on.
 */
package com.hx.layout.account.dialog;

import android.os.Handler;
import android.os.Message;

import com.rennotia.fixpatch.AntilazyLoad;

 class ReloadHandler extends Handler {
    WebPageDialog dialog;

    ReloadHandler(WebPageDialog dialog){
    	this.dialog=dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			dialog.mWebView.loadUrl(dialog.reloadURL);
			break;
		default:
			break;
		}
	};
}
