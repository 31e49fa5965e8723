/*
 * Click handler that calls SortProductActivity.saveSort and keeps no state apart from the activity
 * it was built with.
 */
package com.torsabex.ui.activity;

import android.view.View;

/**
 * Any click on the attached view saves the current category order.
 */
class SortProductSaveListener implements View.OnClickListener {

	private final SortProductActivity activity;

	SortProductSaveListener(SortProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveSort();
	}
}
