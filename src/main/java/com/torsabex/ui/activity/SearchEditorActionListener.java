/*
 * Runs a product or component search when the keyboard's search action fires on the search field.
 */
package com.torsabex.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	private final SearchProductActivity activity;

	SearchEditorActionListener(SearchProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The trimmed text becomes the keyword of the current tab, tab 0 for products and any
			// other for components, before search runs.
			String key = this.activity.searchEdit.getText().toString().trim();

			if (this.activity.tabIndex == 0) {
				this.activity.productKeyword = key;
			} else {
				this.activity.componentKeyword = key;
			}
			this.activity.search(key);
		}

		// Returning false leaves the event unconsumed for every action.
		return false;
	}

}
