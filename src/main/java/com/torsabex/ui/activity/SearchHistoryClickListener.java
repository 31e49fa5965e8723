/*
 * Re-runs a search from a tapped history keyword. The keyword is stored under the tab now
 * selected, tabIndex 0 meaning products, then copied into the search field with the cursor moved
 * to its end before search is called.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.model.KeywordItem;

class SearchHistoryClickListener implements android.view.View.OnClickListener {
	private final KeywordItem item;
	private final SearchHistoryAdapter adapter;

	SearchHistoryClickListener(SearchHistoryAdapter adapter, KeywordItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String key = item.getKeyword();
		if (this.adapter.activity.tabIndex == 0) {
			this.adapter.activity.productKeyword = key;
		} else {
			this.adapter.activity.componentKeyword = key;
		}

		this.adapter.activity.searchEdit.setText(key);
		this.adapter.activity.searchEdit.setSelection(this.adapter.activity.searchEdit.getText().length());
		this.adapter.activity.search(key);
	}
}
