package com.torsabex.ui.activity;

import com.torsabex.widgets.OnPageRequestedListener;

/**
 * Reloads the ingredient data when the list asks for another page.
 */
class ComponentRetryCallback implements OnPageRequestedListener {

	final com.torsabex.ui.activity.ComponentDtlActivity activity;

	ComponentRetryCallback(com.torsabex.ui.activity.ComponentDtlActivity componentdtlactivity) {
		super();
		this.activity = componentdtlactivity;
	}

	@Override
	public void onPageRequested() {
		// Asks for the next page: reloadData sets isLoadingMore, so the result is appended.
		activity.reloadData();
	}
}
