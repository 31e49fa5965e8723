/*
 * Opens the brand search screen for a result; request code 1513 is what
 * SearchBatchFragment.onActivityResult matches to read the chosen brand and product id.
 */
package com.torsabex.ui.consultation;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.SearchBatchActivity2;

class OpenSearchClickListener implements View.OnClickListener {
	final SearchBatchFragment fragment;

	OpenSearchClickListener(SearchBatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, SearchBatchActivity2.class);
		intent.putExtra("p", 1);
		fragment.startActivityForResult(intent, 1513);
	}
}
