/*
 * Shows the game-center page in a WebView inside a dialog, with a close button and
 * pull-to-refresh. onCreate inflates the layout, wires the listeners, then loads the API root URL
 * carrying the session game token. GameWebViewClient drives the refresh spinner, swaps in a local
 * error page and routes link taps through GameNavigator. It does this through the package-visible
 * fields gameUrl, reloadURL, mWebView and refreshLayout.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.WebSettingsHelper;
import com.rennotia.fixpatch.AntilazyLoad;

public class GameCenterDialog extends BaseCenterDialog {

	private ImageView imgClose;
	SwipeRefreshLayout refreshLayout;
	String gameUrl;
	WebView mWebView;
	/**
	 * Set by GameWebViewClient to the failing URL before it loads the local error page.
	 */
	String reloadURL;
	private TextView tvTtitle;
	private View contentView;

	public GameCenterDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	private void initListener() {
		this.imgClose.setOnClickListener(new GameCloseListener(this));
		refreshLayout.setOnRefreshListener(new GameRefreshListener(this));
		// Exposes GameJsBridge to the page's scripts under the name obj.
		mWebView.addJavascriptInterface(new GameJsBridge(this), "obj");
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new GameWebViewClient(this));
	}
	
	private void initView() {
		this.imgClose = ((ImageView) ResourceHelper.getInstance(this.mContext).findView(this.contentView, "win_close"));
		this.tvTtitle = ((TextView) ResourceHelper.getInstance(this.mContext).findView(this.contentView, "win_title"));
		this.mWebView = ((WebView) ResourceHelper.getInstance(this.mContext).findView(this.contentView, "win_bbs_web"));
		this.refreshLayout = ((SwipeRefreshLayout) ResourceHelper.getInstance(this.mContext).findView(this.contentView, "win_swipe"));
		
		this.tvTtitle.setText("游戏中心");
		this.imgClose.setVisibility(View.VISIBLE);
		WebSettingsHelper.configure(mWebView.getSettings());
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		AccountManager.getInstance().onDialogAttached();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentView = ResourceHelper.getInstance(this.mContext).inflateLayout("yl_game_and_lbcz_layout");

		// initView and initListener work on the inflated contentView directly, so they can run
		// before setContentView.
		initView();
		initListener();

		setContentView(this.contentView);
		String rootUrl = String.valueOf(UrlConstants.apiRootUrl);
		// The root URL's last character is dropped before the token query is appended, so a root
		// ending in a slash loses that slash. The root must be non-empty for substring to succeed.
		// This local variable is separate from the gameUrl field.
		String gameUrl = rootUrl.substring(0,
				rootUrl.length() - 1) + "?Token="
				+ UserSession.getUserInfo().getGameToken();

		// 日志中隐去 Token
		LogUtil.log("游戏中心首页URL：" + rootUrl.substring(0, rootUrl.length() - 1) + "?Token=***");
		this.mWebView.loadUrl(gameUrl);
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AccountManager.getInstance().onDialogDetached(mContext);
	}
}
