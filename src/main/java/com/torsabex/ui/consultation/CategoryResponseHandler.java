/*
 * Receives the category list requested by SearchBatchFragment.requestCategories. It caches the
 * list on the application, so a later confirmation skips the request. It then opens
 * NewProductActivity with the same extras as CategoryDialogListener.
 */
package com.torsabex.ui.consultation;

import android.app.Dialog;
import android.content.Intent;

import com.torsabex.MyApplication;
import com.torsabex.ui.activity.NewProductActivity;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

class CategoryResponseHandler extends AsyncHttpResponseHandler {
	CategoryResponseHandler(SearchBatchFragment fragment,
			Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	private final SearchBatchFragment fragment;
	private final Dialog dialog;


	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		ToastUtils.showToast(this.fragment.context, "请求数据失败，请重试！");
		this.fragment.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		this.fragment.progressDialog.dismiss();
		Map<String, Object> data = ResponseParser
				.parseOwnedProductPage(new String(responseBody));
		// On an error reply only the progress dialog closes; the confirmation dialog stays open so
		// its search action can be tried again.
		if (data.containsKey("errorMsg")) {
			ToastUtils.showToast(this.fragment.context, "请求数据失败，请重试！");
		} else {
			this.dialog.dismiss();
			List categorys = (List) data
					.get("group");
			// This cache is what CategoryDialogListener checks to take its direct path next time;
			// the list is stored as returned under the "group" key.
			MyApplication.getInstance().categoryList = categorys;
			Intent intent = new Intent(
					this.fragment.context,
					NewProductActivity.class);
			// The list travels as a Serializable extra, so its runtime type must implement
			// Serializable for this cast to succeed.
			intent.putExtra("categorys", (Serializable) categorys);
			intent.putExtra("brandName", this.fragment.brandName);
			intent.putExtra("brandId", this.fragment.productId);
			intent.putExtra("gTime", this.fragment.expireDate);
			intent.putExtra("modify", false);
			this.fragment.startActivity(intent);
		}
	}

}
