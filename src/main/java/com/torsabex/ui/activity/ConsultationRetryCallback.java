/*
 * Passes the list's request for another page to ConsultationTypeActivity.loadMore. Pull-to-refresh
 * takes a separate path through ConsultationRefreshHandler.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.OnPageRequestedListener;

class ConsultationRetryCallback implements OnPageRequestedListener {

	final com.torsabex.ui.activity.ConsultationTypeActivity activity;

	ConsultationRetryCallback(com.torsabex.ui.activity.ConsultationTypeActivity consultationtypeactivity) {
		super();
		this.activity = consultationtypeactivity;
	}

	@Override
	public void onPageRequested() {
		activity.loadMore();
	}
}
