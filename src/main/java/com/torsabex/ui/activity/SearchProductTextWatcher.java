/*
 * Keeps the search screen's action label and clear button in step with the text box by reacting
 * after each edit. The other two callbacks are empty only because TextWatcher requires them.
 */
package com.torsabex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsabex.util.StringUtils;

/**
 * Switches the action label and the clear button as the search text goes empty or non-empty.
 */
class SearchProductTextWatcher implements TextWatcher {
	/**
	 * The watcher writes straight into the activity's cancelText and clearButton fields, so both
	 * must be non-null before the first edit reaches afterTextChanged.
	 */
	private final SearchProductActivity activity;

	SearchProductTextWatcher(SearchProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, including programmatic setText calls from the click listeners.
		if (StringUtils.isEmpty(s.toString())) {
			// An empty box offers cancel and hides clear. Any text offers search and shows clear.
			this.activity.cancelText.setText("取消");
			this.activity.clearButton.setVisibility(View.GONE);
		} else {
			this.activity.cancelText.setText("搜索");
			this.activity.clearButton.setVisibility(View.VISIBLE);
		}
	}
}
