/*
 * Opens the add-category dialog of the sort screen when the action view is clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SortProductActionListener implements View.OnClickListener {

	private final SortProductActivity activity;

	SortProductActionListener(SortProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAddCategoryDialog();
	}
}
