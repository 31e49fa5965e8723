/*
 * Click listener that finishes the DialogActivity it was built with when its view is clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class DialogFinishListener implements View.OnClickListener {
	final DialogActivity activity;

	DialogFinishListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
