/*
 * Copies each page title reported by the WebView into WebViewActivity's support action bar, doing
 * nothing when there is no action bar.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final WebViewActivity activity;


    TitleChromeClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void onReceivedTitle(WebView webview, String title) {
        super.onReceivedTitle(webview, title);
        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle(title);
    }
}
