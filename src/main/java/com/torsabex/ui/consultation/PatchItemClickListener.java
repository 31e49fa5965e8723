/*
 * Restores a past search from the history list. It splits the stored entry into product id, brand
 * name and batch number, writes them back into the fragment's fields and inputs, and repeats the
 * batch lookup.
 */
package com.torsabex.ui.consultation;

import android.view.View;

class PatchItemClickListener implements View.OnClickListener {
	final PatchHistoryAdapter adapter;
	final int position;

	PatchItemClickListener(PatchHistoryAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		String[] parts = this.adapter.fragment.historyList.get(this.position).split("-");
		this.adapter.fragment.productId = parts[0];
		this.adapter.fragment.brandName = parts[1];
		this.adapter.fragment.batchNo = parts[2];
		this.adapter.fragment.brandText.setText(this.adapter.fragment.brandName);
		this.adapter.fragment.batchInput.setText(this.adapter.fragment.batchNo);
		this.adapter.fragment.requestBatchInfo(this.adapter.fragment.batchNo);
	}
}
