/*
 * Click listener that finishes the FeekBackActivity it holds, closing the feedback screen on
 * click.
 */
package com.torsabex.ui.activity;

import android.view.View;

class FeekBackFinishListener implements View.OnClickListener {
	final FeekBackActivity activity;

	FeekBackFinishListener(FeekBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
