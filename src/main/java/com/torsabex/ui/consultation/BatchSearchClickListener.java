/*
 * Search-button handler for SearchBatchFragment. When the input passes validation, it hides the
 * keyboard and requests info for the batch number.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.util.DensityUtils;

class BatchSearchClickListener implements View.OnClickListener {
	final SearchBatchFragment fragment;

	BatchSearchClickListener(SearchBatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		// validateInput fills fragment.batchNo, so it must run before the request reads that
		// field.
		if (fragment.validateInput()) {
			// An invalid input leaves the keyboard open and sends no request.
			DensityUtils.hideKeyboard(fragment.getActivity());
			fragment.requestBatchInfo(fragment.batchNo);
		}
	}
}
