/*
 * Retries a page load when the footer is tapped, skipping the tap while the footer progress bar
 * shows a request is running.
 */
package com.torsabex.ui.activity;

import android.view.View;

class ReasonRefreshClickListener implements View.OnClickListener {

	final ReasonActivity activity;
	
	ReasonRefreshClickListener(ReasonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.footerProgressBar.getVisibility()!=View.VISIBLE) {
			activity.loadPage();
			activity.updateFooter(true,false);
		}
	}

}
