package com.torsabex.ui.activity;

import android.view.View;

/**
 * Closes the selected screen.
 */
class BackClickListener2 implements View.OnClickListener {
	private final SelectedActivity activity;

	BackClickListener2(SelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
