/*
 * Drives the WebPageDialog's web view. It ties the swipe spinner to page start and finish, and on
 * a load error it records the failing URL and shows a bundled error page. It routes WeChat and
 * Alipay payment links to external apps via intents. Other navigations are reloaded with a Referer
 * header taken from the first URL seen; on Android 4.4 the web view is left to load them itself.
 */
package com.hx.layout.account.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hx.layout.util.ContextHelper;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.HashMap;
import java.util.Map;

class PageWebViewClient 
extends WebViewClient {
	
	final WebPageDialog owner;
	
	PageWebViewClient(WebPageDialog dialog) {
		this.owner = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		owner.refreshLayout.setRefreshing(true);
		LogUtil.debug("onPageStarted url为：" + url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		LogUtil.debug("onReceivedError url为：" + failingUrl);
		// Keeps the URL that failed in the dialog's reloadURL before the error page replaces it in
		// the web view.
		owner.reloadURL = failingUrl;
		view.loadUrl("file:///android_asset/hxerror.html");
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancels the load on any certificate error, so such pages never load.
		handler.cancel(); 
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		boolean result = true;
		if(TextUtils.isEmpty(owner.Referer)){
			owner.Referer = owner.getHostName(url);
			LogUtil.debug("Referer:" + owner.getHostName(url));
		}
		LogUtil.debug("即将跳转url为：" + url);
		if (url.contains("weixin://wap/pay?")) {
			LogUtil.i("即将跳转微信支付url为：" + url);
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				owner.mContext.startActivity(intent);
			} catch (Exception innerE) {
				innerE.printStackTrace();
				ToastUtil.show("请先安装微信", owner.mContext);
			}
		} else if (owner.isAlipayUrl(url)) {
			try {
				// Parses an intent: URI and adds the browsable category. Clearing the component
				// leaves the target to be chosen by intent filters. If no app handles it, an
				// exception triggers the install toast.
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory("android.intent.category.BROWSABLE");
				intent.setComponent(null);
				owner.mContext.startActivity(intent);
			} catch (Exception innerE) {
				innerE.printStackTrace();
				ToastUtil.show("请先安装支付宝", owner.mContext);
			}
		}else {
			// On API 19 only, returning false lets the web view load the URL itself, without the
			// extra Referer header.
			if(ContextHelper.getSdkVersion() == Build.VERSION_CODES.KITKAT){
				result = false;
			}else {
				Map<String, String> extraHeaders = new HashMap<String, String>();
				extraHeaders.put("Referer", owner.Referer);
				owner.mWebView.loadUrl(url, extraHeaders);
				result = true;
			}
		}
		return result;
	}
}
