/*
 * Submit button listener for feedback that validates input, then uploads pictures first when any
 * are attached, or submits right away.
 */
package com.torsabex.ui.activity;

import android.view.View;

class FeekBackSubmitListener implements View.OnClickListener {
	final FeekBackActivity activity;

	FeekBackSubmitListener(FeekBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkInput()) {
			if (activity.picUris.size() > 0) {
				// Clearing stale URLs before starting the chain at index 0 keeps a retry from
				// sending links from an earlier attempt.
				activity.uploadedUrls.clear();
				activity.requestUploadToken(0);
			} else {
				activity.progressDialog.show();
				activity.submitFeedback();
			}

		}

	}

}
