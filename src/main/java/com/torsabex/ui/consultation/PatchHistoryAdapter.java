/*
 * Binds each stored history entry to a row showing the brand and batch number, and gives each row
 * a listener that reruns that search.
 */
package com.torsabex.ui.consultation;

import android.content.Context;
import android.widget.TextView;

import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;

class PatchHistoryAdapter extends BaseListAdapter<String> {

	final SearchBatchFragment fragment;

	PatchHistoryAdapter(SearchBatchFragment fragment, Context context, int layoutId) {
		super(context, layoutId);
		this.fragment = fragment;
	}

	@Override
	protected void bindView(ViewHolder holder, String history, int position) {

		TextView textView = (TextView) holder.findView(R.id.txt_patch);
		// entries are stored as "productId-brandName-batchNo"
		String[] parts = history.split("-");
		textView.setText(parts[1] + "-" + parts[2]);
		// The listener keeps only the position and reads the fragment's historyList when clicked,
		// so that list must stay in step with the adapter's items.
		textView.setOnClickListener(new PatchItemClickListener(this, position));
	}

}
