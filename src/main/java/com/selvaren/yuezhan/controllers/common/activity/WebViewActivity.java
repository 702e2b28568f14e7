/*
 * Shows one web page whose url arrives as an intent extra. Page titles are copied into the toolbar
 * through TitleChromeClient, and links stay in the same view through UrlOverrideClient.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;

public class WebViewActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.webView)
    WebView webView;

    String url;

    public static void startInstance(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // The bound toolbar becomes the support action bar, which TitleChromeClient later
        // retitles.
        setSupportActionBar(toolbar);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            // The page starts loading before the two clients below are installed.
            webView.loadUrl(url);
        }
        TitleChromeClient chromeClient = new TitleChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        UrlOverrideClient webViewClient = new UrlOverrideClient(this);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    protected void bindParam(Bundle bundle) {

    }
}
