package com.torsabex.ui.consultation;

import android.app.Dialog;
import android.content.Intent;

import com.torsabex.MyApplication;
import com.torsabex.ui.activity.NewProductActivity;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.dialog.OnPatchSearchListener;

import java.io.Serializable;

/**
 * Handles the confirm dialog's search action by opening NewProductActivity with the looked-up
 * brand and expiry.
 */
class CategoryDialogListener implements OnPatchSearchListener {
	final SearchBatchFragment fragment;

	CategoryDialogListener(SearchBatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSearch(Dialog paramDialog) {
		// Uses cached categories when present. Otherwise it requests them, and the dialog stays
		// open until that request succeeds.
		if (!StringUtils.isEmpty(MyApplication.getInstance().categoryList)) {
			paramDialog.dismiss();
			Intent localIntent = new Intent(this.fragment.context, NewProductActivity.class);
			localIntent.putExtra("categorys", (Serializable) MyApplication.getInstance().categoryList);
			localIntent.putExtra("brandName", this.fragment.brandName);
			localIntent.putExtra("brandId",this.fragment. productId);
			localIntent.putExtra("gTime", this.fragment.expireDate);
			// These extras must match the ones set in CategoryResponseHandler.
			localIntent.putExtra("modify", false);
			this.fragment.startActivity(localIntent);
			return;
		}
		this.fragment.requestCategories(paramDialog);
	}
}
