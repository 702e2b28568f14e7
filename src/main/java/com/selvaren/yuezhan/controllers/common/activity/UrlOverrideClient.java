/*
 * Keeps link navigation inside the activity's WebView: each requested url is loaded there, and
 * returning true stops the default handling.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideClient extends WebViewClient {
    final WebViewActivity activity;

    UrlOverrideClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        activity.webView.loadUrl(s);
        return true;
    }
}
