/*
 * Decides where links clicked in the notice page open. URLs ending in ".apk" or exactly in
 * "?wbtype=1" go to an outside app through an ACTION_VIEW intent, and everything else loads in the
 * dialog's own WebView.
 */
package com.hx.layout.account.dialog;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennotia.fixpatch.AntilazyLoad;

class NoticeWebClient extends WebViewClient {
    NoticeDialog dialog;

    NoticeWebClient(NoticeDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // APK downloads and links marked with wbtype=1 open outside the dialog
        if (url.endsWith(".apk") || url.endsWith("?wbtype=1")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            dialog.mContext.startActivity(intent);

        } else {
            dialog.mWebView.loadUrl(url);
        }
        // Returning true tells the WebView that this method handled the URL, in both branches.
        return true;
    }
}
