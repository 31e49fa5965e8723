package com.torsabex.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the activity's progress bar from the page load progress, which runs from 0 to 100.
 */
class WebProgressChromeClient extends WebChromeClient {

	final WebActivity activity;

	WebProgressChromeClient(WebActivity webactivity) {
		super();
		activity = webactivity;
	}

	public void onProgressChanged(WebView webview, int i) {
		activity.progressBar.setProgress(i);
		// 8 is View.GONE and 0 is View.VISIBLE: the bar shows while loading and hides once the
		// page is complete.
		if (i < 100 && activity.progressBar.getVisibility() == 8)
			activity.progressBar.setVisibility(0);
		else if (i == 100)
			activity.progressBar.setVisibility(8);
	}
}
