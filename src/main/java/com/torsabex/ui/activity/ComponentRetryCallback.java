package com.torsabex.ui.activity;

import com.torsabex.widgets.OnPageRequestedListener;

/**
 * Reloads the ingredient data when the list asks for another page.
 */
class ComponentRetryCallback implements OnPageRequestedListener {

	final ComponentDtlActivity activity;

	ComponentRetryCallback(ComponentDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequested() {
		// Asks for the next page: reloadData sets isLoadingMore, so the result is appended.
		activity.reloadData();
	}
}
