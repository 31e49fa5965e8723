/*
 * Mirrors WebView load progress, from 0 to 100, onto WebActivity's progress bar.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressChromeClient extends WebChromeClient {

	final WebActivity activity;

	WebProgressChromeClient(WebActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		// Progress is set even while the bar is hidden, so the value is already current when the
		// bar becomes visible again.
		activity.progressBar.setProgress(newProgress);
		// The bar shows while loading and hides once the page is complete.
		if (newProgress < 100 && activity.progressBar.getVisibility() == View.GONE)
			activity.progressBar.setVisibility(View.VISIBLE);
		else if (newProgress == 100)
			activity.progressBar.setVisibility(View.GONE);
	}
}
