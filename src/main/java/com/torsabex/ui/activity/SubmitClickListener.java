/*
 * Submits the apply form only when SubmitActivity.checkInput passes, showing the progress dialog
 * first so that SubmitResponseHandler can dismiss it.
 */
package com.torsabex.ui.activity;

class SubmitClickListener implements android.view.View.OnClickListener {

	final SubmitActivity activity;

	SubmitClickListener(SubmitActivity activity) {
		this.activity = activity;
	}

	public void onClick(android.view.View view) {
		if (activity.checkInput()) {
			activity.progressDialog.show();
			activity.submitApply();
		}
	}
}
