/*
 * Binds saved search keywords into rows of SearchProductActivity's history list, each row's text
 * starting a search for that keyword when tapped.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.torsabex.model.KeywordItem;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;

class SearchHistoryAdapter extends BaseListAdapter<KeywordItem> {
	final SearchProductActivity activity;

	SearchHistoryAdapter(SearchProductActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void bindView(ViewHolder viewHolder, final KeywordItem t, int position) {
		TextView keyView = viewHolder.findView(R.id.text);
		keyView.setText(t.getKeyword());

		// A fresh listener each bind ties the click to the current item, so recycled rows never
		// search a stale keyword.
		keyView.setOnClickListener(new SearchHistoryClickListener(this, t));
	}
}
