/*
 * Opens the expiry-warning choice dialog on the settings screen when the view is clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SetClickListener implements View.OnClickListener {

	private final SetActivity activity;

	SetClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExpireDialog();
	}

}
