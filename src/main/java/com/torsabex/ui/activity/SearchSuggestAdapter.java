/*
 * Binds search suggestions into rows of SearchProductActivity's suggestion list; tapping a row's
 * text searches that keyword.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.torsabex.model.KeywordItem;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;

class SearchSuggestAdapter extends BaseListAdapter<KeywordItem> {
	final SearchProductActivity activity;

	SearchSuggestAdapter(SearchProductActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void bindView(ViewHolder viewHolder, final KeywordItem t, int position) {
		TextView keyView = viewHolder.findView(R.id.text);
		keyView.setText(t.getKeyword());

		// A new listener per bind keeps the click tied to the item now in this row, so recycled
		// rows use the right keyword.
		keyView.setOnClickListener(new SearchSuggestClickListener(this, t));
	}
}
