/*
 * Game center page that loads the URL from the "url" extra into a WebView with a title bar showing
 * the page's title and a back button that closes it. onCreate wires views, then listeners, then
 * data, so the clients are already attached when the first load starts. shouldOverrideUrlLoading
 * sorts links three ways: ".apk" links go to the system, "search_result" links load in place, and
 * all others go to GameNavigator. Load errors switch to a local error page that can ask for the
 * failed URL again through the "obj" script bridge and the handler.
 */
package com.hx.layout.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.layout.base.BaseActivity;
import com.hx.layout.manager.GameNavigator;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.database.UserSession;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.WebSettingsHelper;

/**
 * Game center WebView page. Links to another game page open in a new page through GameNavigator.
 * The game token is added only for the game center's own host.
 */
public class YXWebGameCenterActivity extends BaseActivity implements View.OnClickListener{
	
	private View contentView;
	private ImageView ivBack;
	private View titleBar;
	TextView tvTitle;

	
	WebView webView;
	/**
	 * Start URL; isGameCenterHost compares against its host, and returns false while it is empty.
	 */
	private String gameURL;
	private LinearLayout layoutContent;
	
	/**
	 * Last URL that failed to load, set by onReceivedError and reloaded when message 2 arrives.
	 */
	String reloadURL;
	
	private void initData() {
		
		gameURL = getIntent().getStringExtra("url");
		webView.loadUrl(gameURL);
	}
	
	private void initListener() {
		ivBack.setOnClickListener(this);
		webView.addJavascriptInterface(new InJavaScriptLoacalObj(),"obj");
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's title replaces the title bar text each time one is received.
				tvTitle.setText(title);
			}

		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				
				reloadURL = failingUrl;
				// The failing URL is saved before the error page loads, so a reload can return to
				// it.
				view.loadUrl("file:///android_asset/hxerror.html");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// An ".apk" link is opened with an ACTION_VIEW intent and not loaded in the
				// WebView; returning true below still stops the WebView from following it.
				if (url.endsWith(".apk")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}else if(url.contains("search_result")){
					LogUtil.i("2-游戏资讯页面URL："+url);
					view.loadUrl(url);
					
				} else {
					
					// indexOf runs first, so the split has a "/game/" to cut on; the -1 limit keeps
					// the empty part of a link that ends with "/game/". Example: ".../game/123.html"
					// gives "123", which is all digits. An empty segment also passes the pattern.
					// A link that already has a query string gets the token after "&".
					if(url.indexOf("/game/") != -1 && url.split("/game/", -1)[1].split("\\.")[0].matches("^[0-9]*$") && isGameCenterHost(url)){
						// The token is added only when the session holds a non-empty one, for
						// example ".../game/12.html" becomes ".../game/12.html?Token=abc".
						if(!TextUtils.isEmpty(UserSession.getUserInfo().getGameToken())){
							url += (url.contains("?") ? "&" : "?") + "Token="+UserSession.getUserInfo().getGameToken();
						}
					}
					
					LogUtil.i("1-游戏资讯页面URL："+url);

					// All links that are neither ".apk" nor "search_result" go to GameNavigator,
					// whether or not a token was added.
					GameNavigator.openUrl(YXWebGameCenterActivity.this, url);
				}
				return true;
			}

		});
	}

	private boolean isGameCenterHost(String url) {
		if (TextUtils.isEmpty(gameURL)) {
			return false;
		}
		// Hosts are compared ignoring case, so "GAMES.example.com" matches "games.example.com"; a
		// link with no host gives false.
		String host = Uri.parse(url).getHost();
		String baseHost = Uri.parse(gameURL).getHost();
		return host != null && host.equalsIgnoreCase(baseHost);
	}

	private void initView() {
		titleBar = ResourceHelper.getInstance(this).findView(contentView, "win_bar");
		ivBack = (ImageView) ResourceHelper.getInstance(this).findView(contentView, "win_back");
		tvTitle = (TextView) ResourceHelper.getInstance(this).findView(contentView, "win_title");
		
		webView = (WebView) ResourceHelper.getInstance(this).findView(contentView, "frag_card_webview");
		layoutContent = (LinearLayout) ResourceHelper.getInstance(this).findView(contentView, "layout_content");
		
		titleBar.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setVisibility(View.VISIBLE);
		
		WebSettingsHelper.configure(webView.getSettings());
		webView.requestFocus();
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	}

	@Override
	public void onClick(View v) {
		// Only ivBack registers this listener, so every click here is the back button.
		finish(); // 关闭当前页面
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		contentView = ResourceHelper.getInstance(this).inflateLayout("yl_yx_webview");
		
		// initView must come first, because initListener uses ivBack and webView and initData
		// loads into that same view.
		initView();
		initListener();
		initData();
		
		setContentView(contentView);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.clearFormData();
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearView();
		
		layoutContent.removeView(webView);
		webView.removeAllViews();
		webView.destroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Passes the pause on to the WebView so the page's work stops while the activity is
		// hidden; onResume starts it again.
		webView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}
	
	class InJavaScriptLoacalObj {
		@JavascriptInterface
		public void reloadURL(){
			// Script calls arrive off the main thread, so the reload is posted as message 2 and
			// runs in the handler.
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		}
		
	}
	
	protected Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 2:
				webView.loadUrl(reloadURL);
				break;
			
			default:
				break;
			}
		}
		
	};
	
}
