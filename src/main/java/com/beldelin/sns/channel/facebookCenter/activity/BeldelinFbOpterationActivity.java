/*
 * Shows a single web page full-screen. The URL comes from the intent extra url and is loaded in a
 * WebView whose plain WebViewClient keeps link navigation inside the view.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 运营页面: 在WebView中显示extra "url"的网页
 */
public class BeldelinFbOpterationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
