/*
 * Click handler that finishes WebActivity directly, without going back through the web view's page
 * history.
 */
package com.torsabex.ui.activity;

import android.view.View;

class WebBackListener implements android.view.View.OnClickListener {

	final WebActivity activity;

	WebBackListener(WebActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
