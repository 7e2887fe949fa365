/*
 * Hosts a titled web view inside a swipe-to-refresh layout and loads the given URL when created.
 * Listener classes handle cancel, close and swipe-refresh. PageWebViewClient handles navigation
 * and errors, and is given package-level access to refreshLayout, mWebView, reloadURL and Referer.
 * The isAlipayUrl and getHostName helpers serve that client's link routing.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.WebSettingsHelper;
import com.rennotia.fixpatch.AntilazyLoad;

import java.net.URL;

/**
 * @Dialog 网页弹框
 */
public class WebPageDialog extends BaseCenterDialog {
	SwipeRefreshLayout refreshLayout;
	WebView mWebView;

	private View contentView;
	private ImageView imgClose;
	private TextView tvTtitle;
	private String title;
	String reloadURL, Referer;
	private String url;
	protected Handler handler = new ReloadHandler(this);

	public WebPageDialog(Context context, String title, String url) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.title = title;
		this.url = url;
	}

	private void initData() {
		mWebView.loadUrl(url);
	}

	private void initListener() {
		setOnCancelListener(new WebCancelListener(this));
		refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
		imgClose.setOnClickListener(new WebCloseListener(this));
		// Exposes a PageJsBridge object to page scripts under the global name "obj".
		mWebView.addJavascriptInterface(new PageJsBridge(this), "obj");
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new PageWebViewClient(this));
	}

	private void initView() {
		imgClose = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_close");
		tvTtitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title");
		mWebView = (WebView) ResourceHelper.getInstance(mContext).findView(contentView, "win_bbs_web");
		refreshLayout = (SwipeRefreshLayout) ResourceHelper.getInstance(mContext).findView(contentView, "win_swipe");

		imgClose.setVisibility(View.VISIBLE);
		tvTtitle.setText(title);
		WebSettingsHelper.configure(mWebView.getSettings());
	}
	
	/**
	 * Lowercases first, so "platformapi/startApp" matches. Above API 23, the two words only need
	 * to appear somewhere in the URL, not next to each other.
	 */
	final boolean isAlipayUrl(String url) {
		String urlLower = url.toLowerCase();
		return urlLower.contains("platformapi/startapp") || 
				(Build.VERSION.SDK_INT > Build.VERSION_CODES.M && 
				urlLower.contains("platformapi") && 
				urlLower.contains("startapp"));
	}

	/**
	 * @name 获取网址的Referer
	 */
	public String getHostName(String url) {
		String host = url;
		try {
			URL parsedUrl = new URL(url);
			host = parsedUrl.getHost();
			{
				host = null;
				int p = url.indexOf("://");
				if (p != -1) {
					host = url.substring(0, p + 3);
				}
				host = host + parsedUrl.getHost();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return host;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		AccountManager.getInstance().onDialogAttached();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(mContext).inflateLayout(
				"yl_game_and_lbcz_layout");
		initView();
		initData();
		initListener();
		setContentView(contentView);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
