/*
 * Moves the product list of the handler's activity back to row 0; SearchProductResponseHandler
 * posts it to the list view after a fresh first page is set.
 */
package com.torsabex.ui.activity;

class ListScrollTopRunnable implements Runnable {
	private final SearchProductResponseHandler responseHandler;

	ListScrollTopRunnable(SearchProductResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public void run() {
		this.responseHandler.activity.productListView.setSelection(0);
	}
}
