/*
 * Builds a WebView in code and makes it the whole content view, with JavaScript on. The plain
 * WebViewClient keeps link loads inside this view instead of passing them to another app.
 */
package com.dorroza.apppublic.ui.personalcenter.lawyer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the "title" extra as its title and loads the "url" extra.
 */
public class WebViewShowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
