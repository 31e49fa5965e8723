/*
 * Runs a search from a tapped suggestion. Unlike history taps, the keyword field is picked by the
 * item's own type, 0 for products and any other for components, not by the selected tab; the field
 * then shows the keyword with the cursor at its end.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.model.KeywordItem;

class SearchSuggestClickListener implements android.view.View.OnClickListener {
	private final SearchSuggestAdapter adapter;
	private final KeywordItem item;

	SearchSuggestClickListener(SearchSuggestAdapter adapter, KeywordItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String key = item.getKeyword();
		if (item.getType() == 0) {
			this.adapter.activity.productKeyword = key;
		} else {
			this.adapter.activity.componentKeyword = key;
		}

		this.adapter.activity.searchEdit.setText(key);
		this.adapter.activity.searchEdit.setSelection(this.adapter.activity.searchEdit.getText().length());
		this.adapter.activity.search(key);
	}
}
