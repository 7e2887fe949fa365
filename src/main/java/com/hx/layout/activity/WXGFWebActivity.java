/*
 * Hosts a payment web page passed in the "html" extra and turns its navigation into payment
 * results for PayCenterActivity. onCreate reads an asset properties file to pick between two
 * layouts, sets the content view, derives the Referer from the start URL, and only then calls
 * initView, which builds or finds the WebView and attaches the clients. shouldOverrideUrlLoading
 * sends WeChat pay links to the system, finishes on the success URL, and reloads every other link
 * with the Referer header. isPayed, set when the pay app launches, decides what the back-key
 * dialog reports.
 */
package com.hx.layout.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.hx.layout.base.BaseActivity;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.ActivityStack;
import com.hx.layout.manager.ConfirmDialogManager;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.ContextHelper;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.util.WebSettingsHelper;
import com.hx.layout.widget.plugin.YLWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class WXGFWebActivity extends BaseActivity{

	WebView mWebView;
	private String url;
	/**
	 * Origin sent as the "Referer" header on intercepted loads; getHostName fills it in onCreate,
	 * and shouldOverrideUrlLoading fills it again if it is still empty.
	 */
	String Referer;
	private LinearLayout layoutContent;
	private View contentView;
	/**
	 * Last URL that failed to load, kept so the error page can ask for it again through reloadURL.
	 */
	String reloadURL;
	private boolean isSpecailPackageName = false;
	
	/**
	 * Becomes true only after the WeChat pay intent starts without throwing, so a missing pay app
	 * still counts as a cancel on back.
	 */
	boolean isPayed = false;
	
	/**
	 * Must run after setContentView, because both branches look views up inside contentView.
	 */
	private void initView() {
		layoutContent = (LinearLayout) ResourceHelper.getInstance(this).findView(contentView, "layout_msf_content");
		
		if(isSpecailPackageName){
			// The special layout has no WebView of its own, so one is created and given height 0
			// with weight 1 to take the space left in layoutContent.
			mWebView = new YLWebView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1);
			mWebView.setLayoutParams(lp);
			layoutContent.addView(mWebView);
		}else{
			mWebView = (WebView) ResourceHelper.getInstance(this).findView(contentView,"mywebView");
		}
		
		WebSettingsHelper.configure(mWebView.getSettings());
		// Exposes InJavaScriptLoacalObj to page scripts as "obj", which lets the local error page
		// call obj.reloadURL().
		mWebView.addJavascriptInterface(new InJavaScriptLoacalObj(),"obj");
		mWebView.setWebViewClient(new KeyBoardWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
	}
	/**
	 * 获取域名工具方法
	 */
	public String getHostName(String url)
	{
		try {
			URL imgURL = new URL(url);
			String name = imgURL.getHost();
			String scheme = null;
			
	        // 如果带有协议头（如http、https），需要加上
			int indexOf = url.indexOf("://");
			if (indexOf != -1)
			{
				indexOf += 3;
				scheme = url.substring(0, indexOf);
			}
			
			url = scheme + name;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return url;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = getPackageName();
		
		// If the asset or the "WscsPackageName" key is missing, the exception is caught and the
		// flag stays false, so the plain layout is used.
		try (InputStream backDoor = getResources().getAssets().open("YLBackDoor.ini")) {
			Properties pro = new Properties();  
			pro.load(backDoor); 
			Object object = pro.get("WscsPackageName");
			if(packageName.startsWith(object.toString())){
				isSpecailPackageName = true;
			}else{
				isSpecailPackageName = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
		if(isSpecailPackageName){
			contentView = ResourceHelper.getInstance(this).inflateLayout("yl_activity_msf_webview_2");
		}else{
			contentView = ResourceHelper.getInstance(this).inflateLayout("yl_activity_msf_webview");
		}
		
		setContentView(contentView);
		
		// Referer is taken from the start URL before the first load, so the first intercepted link
		// already has a header to send.
		url = getIntent().getStringExtra("html");
		Referer = getHostName(url);
		
		initView();

		mWebView.loadUrl(url);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		mWebView.clearFormData();
		mWebView.clearCache(true);
		mWebView.clearHistory();
		mWebView.clearView();
		
		// The view is detached from its parent before destroy() is called on it.
		layoutContent.removeView(mWebView);
		mWebView.removeAllViews();
		mWebView.destroy();
	}
	
	class MyWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message_,
				JsResult result) {
			return super.onJsAlert(view, url, message_, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}

	class KeyBoardWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			LogUtil.debug("onPageStarted url为："+url);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			
			LogUtil.debug("onReceivedError url为："+failingUrl);
			reloadURL = failingUrl;
            // The local error page takes over the view; the failing URL stays in reloadURL for a
            // retry.
            view.loadUrl("file:///android_asset/hxerror.html");
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Cancelling refuses the load, so a page with a bad certificate is never shown.
			handler.cancel();  //SSL证书验证失败时不加载页面内容
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			if(TextUtils.isEmpty(Referer)){
				Referer = getHostName(url);
			}
			
			LogUtil.debug("即将跳转url为："+url);
			// The pay link is handed to whatever app handles it through an ACTION_VIEW intent; if
			// none does, startActivity throws and the user is told to install WeChat.
			if(url.contains("weixin://wap/pay?")){ //微信支付
				LogUtil.i("即将跳转微信支付url为："+url);
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					startActivity(intent);
					isPayed = true;
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show("请先安装微信", WXGFWebActivity.this);
				}
				
			} else if(url.equals("http://pay.shop-demo.example/paySuccess")) { //支付成功
				// The page closes first, and the PayCenterActivity found in ActivityStack is then
				// told the payment succeeded.
				finish();
				PayCenterActivity payCenterActivity= (PayCenterActivity) ActivityStack.getInstance().getActivity(PayCenterActivity.class.getName());
				payCenterActivity.wxgfPayOver("wxgfh5_success");
			} else { // 最后兜底,強行处理所有http(s)://链接
				
				if (ContextHelper.getSdkVersion() == Build.VERSION_CODES.KITKAT)
				{
					// On API 19 returning false lets the WebView load the link itself, without the
					// Referer header.
					return false;
				}
				
				// Loading the link here with returning true, rather than letting the WebView
				// follow it, is what lets the Referer header go with the request.
				Map<String, String> extraHeads = new HashMap<String, String>();
	            extraHeads.put("Referer", Referer);
	            mWebView.loadUrl(url, extraHeads);
			}
			
			return true;
		}

	}

	class InJavaScriptLoacalObj {
		@JavascriptInterface
		public void reloadURL(){
			// Script calls arrive off the main thread, so the reload is posted to the handler and
			// loadUrl runs on the thread that owns the WebView.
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
				// Loads the URL saved by onReceivedError, which brings back the page that failed.
				mWebView.loadUrl(reloadURL);
				break;
			
			default:
				break;
			}
		}
		
	};
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back does not leave at once: a confirm dialog appears, and its callback finishes the
			// page and reports "paying" if the pay app was opened, otherwise "cancel".
			ConfirmDialogManager.getInstance().showBackDialog(this, new ActionCallBack() {
				
				@Override
				public void onActionResult(int resultCode, Object object) {
					finish();
					
					PayCenterActivity payCenterActivity= (PayCenterActivity) ActivityStack.getInstance().getActivity(PayCenterActivity.class.getName());
					if(isPayed){
						payCenterActivity.wxgfPayOver("wxgfh5_paying");
					}else{
						payCenterActivity.wxgfPayOver("wxgfh5_cancel");
					}
				}
			});
			return true;
		}
		// Other keys are reported as not handled.
		return false;
	}

	
}
