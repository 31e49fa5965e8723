/*
 * Closes the reason screen when the back control is tapped.
 */
package com.torsabex.ui.activity;

import android.view.View;

class ReasonBackClickListener implements View.OnClickListener {

	final ReasonActivity activity;
	
	ReasonBackClickListener(ReasonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
