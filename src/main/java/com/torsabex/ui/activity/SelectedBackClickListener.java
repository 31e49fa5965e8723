/*
 * Click handler that ends the SelectedActivity it was built with, so any view it is attached to
 * acts as a back button.
 */
package com.torsabex.ui.activity;

import android.view.View;

/**
 * Closes the selected screen.
 */
class SelectedBackClickListener implements View.OnClickListener {
	private final SelectedActivity activity;

	SelectedBackClickListener(SelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
