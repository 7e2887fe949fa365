/*
 * Turns on JavaScript and DOM storage for a WebView, fits the page to the viewport width and
 * defaults text to UTF-8.
 */
package com.hx.layout.util;

import android.webkit.WebSettings;

public class WebSettingsHelper {

    public static void configure(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
