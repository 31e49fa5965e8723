/*
 * Closes the sort screen when the back view is clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SortProductBackListener implements View.OnClickListener {

	private final SortProductActivity activity;

	SortProductBackListener(SortProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
