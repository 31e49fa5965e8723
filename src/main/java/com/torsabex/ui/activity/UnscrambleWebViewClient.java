/*
 * Loads every followed link in the same WebView and returns true, so navigation never leaves it
 * for another app.
 */
package com.torsabex.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UnscrambleWebViewClient extends WebViewClient {
	private final SearchUnscrambleActivity activity;

	UnscrambleWebViewClient(SearchUnscrambleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
