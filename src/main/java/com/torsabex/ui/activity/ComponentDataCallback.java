/*
 * Receives one page of Product2 results for ComponentDtlActivity and writes them back into its
 * fields. On success the page either extends or replaces the product list, depending on
 * isLoadingMore, and hasMoreData is recomputed before the adapter and list are updated.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;

import java.util.ArrayList;
import java.util.List;

import com.torsabex.model.Product2;
import com.torsabex.net.ResultCallback;
import com.torsabex.util.ToastUtils;

class ComponentDataCallback implements ResultCallback<List<Product2>> {

	final ComponentDtlActivity activity;

	ComponentDataCallback(ComponentDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String s) {
		activity.progressDialog.dismiss();
		// Failure keeps the previous hasMoreData, so the list's paging state does not change.
		activity.listView.setHasMore(activity.hasMoreData);
		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(List<Product2> list) {
		activity.progressDialog.dismiss();
		if (activity.isLoadingMore) {
			if (activity.products == null)
				activity.products = new ArrayList();
			activity.products.addAll(list);
		} else {
			activity.products = list;
		}
		// A short page ends paging: with pageSize 20, a page of 12 sets hasMoreData false, while a
		// page of exactly 20 keeps it true.
		if (list.size() < activity.pageSize)
			activity.hasMoreData = false;
		else
			activity.hasMoreData = true;
		activity.adapter.setItems(activity.products);
		activity.listView.setHasMore(activity.hasMoreData);
	}

}
