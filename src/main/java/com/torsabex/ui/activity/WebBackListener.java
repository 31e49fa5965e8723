package com.torsabex.ui.activity;

import android.view.View;

/**
 * Closes the web screen when the view it is attached to is clicked.
 */
class WebBackListener implements android.view.View.OnClickListener {

	final com.torsabex.ui.activity.WebActivity activity;

	WebBackListener(com.torsabex.ui.activity.WebActivity webactivity) {
		super();
		activity = webactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
