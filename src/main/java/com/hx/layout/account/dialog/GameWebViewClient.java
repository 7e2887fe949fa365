package com.hx.layout.account.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hx.layout.constant.UrlConstants;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.GameNavigator;
import com.hx.layout.util.LogUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class GameWebViewClient extends WebViewClient
{
  final GameCenterDialog owner;

  GameWebViewClient(GameCenterDialog dialog)
  {
    this.owner = dialog;
    if (Boolean.FALSE)
    {
      System.out.println(AntilazyLoad.class);
    }
  }
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.owner.refreshLayout.setRefreshing(false);
  }
  
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    this.owner.refreshLayout.setRefreshing(true);
  }
  
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    this.owner.reloadURL = failingUrl;
    // The failing URL is kept in reloadURL before the bundled error page replaces it.
    view.loadUrl("file:///android_asset/hxerror.html");
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // .apk links are handed to the system with a VIEW intent and are not loaded here.
    if (url.endsWith(".apk"))
    {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.owner.mContext.startActivity(intent);
    }
    else
    {
      // The token is added only for api-host URLs whose segment after /game/, up to the first dot,
      // is all digits, e.g. /game/123.html; an empty segment also matches (the -1 limit keeps it).
      // The host check runs first, so the split only happens for the api host. A link that
      // already has a query string gets the token after "&".
      if (url.indexOf("/game/") != -1)
      {
        // 数字编号的游戏页面需要附带 Token
        if (isApiHost(url) && url.split("/game/", -1)[1].split("\\.")[0].matches("^[0-9]*$")) {
          this.owner.gameUrl = !TextUtils.isEmpty(UserSession.getUserInfo().getGameToken())
              ? url + (url.contains("?") ? "&" : "?") + "Token=" + UserSession.getUserInfo().getGameToken() : url;
        } else {
          this.owner.gameUrl = url;
        }
      }
      else
      {
        this.owner.gameUrl = url;
      }
      // 日志中隐去 Token
      int tokenIndex = this.owner.gameUrl.lastIndexOf("Token=");
      String logUrl = tokenIndex == -1 ? this.owner.gameUrl
          : this.owner.gameUrl.substring(0, tokenIndex) + "Token=***";
      LogUtil.log("游戏中心页面跳转URL：" + logUrl);
      GameNavigator.openUrl(this.owner.mContext, this.owner.gameUrl);
    }
    // Always true, so this web view never follows a link itself; every link leaves through
    // GameNavigator or the intent.
    return true;
  }

  /**
   * The host comparison ignores case, and a missing host on either side gives false.
   */
  private static boolean isApiHost(String url)
  {
    String apiHost = Uri.parse(String.valueOf(UrlConstants.apiRootUrl)).getHost();
    String host = Uri.parse(url).getHost();
    return apiHost != null && apiHost.equalsIgnoreCase(host);
  }
}
