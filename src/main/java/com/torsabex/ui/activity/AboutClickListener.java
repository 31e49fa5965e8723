/*
 * Click listener that closes the AboutActivity it holds whenever the view it is attached to is
 * clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
