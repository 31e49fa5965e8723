/*
 * Handles the search action of the batch confirmation dialog. When the application already holds
 * the user's categories, it closes the dialog and opens NewProductActivity directly with the
 * brand, product id and formatted expiry. Otherwise it asks the fragment to fetch the categories,
 * and the response handler performs the same launch.
 */
package com.torsabex.ui.consultation;

import android.app.Dialog;
import android.content.Intent;

import com.torsabex.MyApplication;
import com.torsabex.ui.activity.NewProductActivity;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.dialog.OnPatchSearchListener;

import java.io.Serializable;

class CategoryDialogListener implements OnPatchSearchListener {
	final SearchBatchFragment fragment;

	CategoryDialogListener(SearchBatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSearch(Dialog dialog) {
		if (!StringUtils.isEmpty(MyApplication.getInstance().categoryList)) {
			dialog.dismiss();
			Intent intent = new Intent(this.fragment.context, NewProductActivity.class);
			intent.putExtra("categorys", (Serializable) MyApplication.getInstance().categoryList);
			intent.putExtra("brandName", this.fragment.brandName);
			intent.putExtra("brandId", this.fragment.productId);
			intent.putExtra("gTime", this.fragment.expireDate);
			intent.putExtra("modify", false);
			this.fragment.startActivity(intent);
			return;
		}
		this.fragment.requestCategories(dialog);
	}
}
