/*
 * Requests the next page when the list reaches its end, but only while the footer is attached and
 * its progress bar is hidden, so one request runs at a time.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.widgets.OnLoadMoreListener;

class ReasonLoadMoreListener implements OnLoadMoreListener {

	final ReasonActivity activity;
	
	ReasonLoadMoreListener(ReasonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		if (activity.itemListView.containsFooter(activity.footerView)) {
			if (activity.footerProgressBar.getVisibility()!=View.VISIBLE) {
				activity.loadPage();
				// Showing the footer progress bar blocks repeat calls until the response updates
				// the footer.
				activity.updateFooter(true,false);
			}
		}
		
		
	}

}
