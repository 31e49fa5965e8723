/*
 * Runs on the main thread after SaveCategoriesTask posts the category/saveAll reply to it. It
 * dismisses the progress dialog, then either toasts a save failure and stays, or returns titleList
 * and productList to the caller with RESULT_OK and finishes.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torsabex.util.ToastUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Shows the reply of category/saveAll, or its failure, on the main thread (SaveCategoriesTask runs off it).
 */
class SaveCategoriesResultTask implements Runnable {

	final SortProductActivity activity;
	/**
	 * The parsed reply. Only the presence of "errorMsg" is read, so the other entries do not
	 * affect the outcome.
	 */
	final Map<String, String> responseMap;

	SaveCategoriesResultTask(SortProductActivity activity, Map<String, String> responseMap) {
		this.activity = activity;
		this.responseMap = responseMap;
	}

	@Override
	public void run() {
		activity.progressDialog.dismiss();
		// Any errorMsg key counts as failure. The screen stays open so the user can retry.
		if (responseMap.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context,
					"保存失败，请重试！");
		} else {
			// On success, the category order and product list go back to the caller as the
			// result.
			Intent i = new Intent();
			// titleList is cast to Serializable so it travels as a single extra. The caller reads
			// it back under "title_list".
			i.putExtra("title_list",
					(Serializable) activity.titleList);
			i.putExtra("productDataList",
					activity.productList);
			// The result is set before finish so the caller's onActivityResult receives the
			// intent.
			activity.setResult(Activity.RESULT_OK, i);
			activity.finish();
		}
	}
}
