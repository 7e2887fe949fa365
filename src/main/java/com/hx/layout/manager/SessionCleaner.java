/*
 * Removes all WebView cookies, which drops the web logins left by the user centre and pay pages.
 * Passing null means completion is not reported.
 */
package com.hx.layout.manager;

import android.webkit.CookieManager;

/**
 * 注销时清理本次登录留下的数据.
 */
public class SessionCleaner {
    private static final SessionCleaner instance = new SessionCleaner();

    public static SessionCleaner getInstance() {
        return instance;
    }

    /**
     * 清掉网页（用户中心、充值页）的登录 Cookie.
     */
    public void clearCache() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
