/*
 * Pull-to-refresh handler for the game center: each swipe reloads the owner's WebView, and
 * GameWebViewClient turns the spinner off when the page finishes.
 */
package com.hx.layout.account.dialog;

import android.support.v4.widget.SwipeRefreshLayout;

import com.rennotia.fixpatch.AntilazyLoad;

class GameRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
  final GameCenterDialog owner;

  GameRefreshListener(GameCenterDialog dialog)
  {
    this.owner = dialog;
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
  }
  
  public void onRefresh()
  {
    this.owner.mWebView.reload();
  }
}
