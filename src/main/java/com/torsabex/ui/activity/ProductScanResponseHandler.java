/*
 * Handles the server reply to a scanned product lookup. It always dismisses the activity's
 * progress dialog first. On a network failure or an "errorMsg" in the reply it only shows a toast,
 * so the scanner stays open. On success it packs the product fields into an Intent. It then either
 * returns that Intent as the activity result or opens NewProductActivity with it, and finishes
 * either way.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.Map;

import org.apache.http.Header;

class ProductScanResponseHandler extends AsyncHttpResponseHandler {

	final CaptureActivity activity;

	ProductScanResponseHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.progressDialog.dismiss();
		// The body is decoded with the platform default charset before parsing.
		Map<String, String> map = ResponseParser.parseProductDetail(new String(
				responseBody));
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, map.get("errorMsg"));
		} else {
			Intent i = new Intent();
			// productName is always put, even when absent from the map, in which case the extra is
			// null.
			i.putExtra("productName", map.get("productName"));
			if (map.containsKey("brandName"))
				i.putExtra("brandName", map.get("brandName"));
			if (map.containsKey("brandIds"))
				i.putExtra("brandIds", map.get("brandIds"));
			if (map.containsKey("coverUrl"))
				i.putExtra("coverUrl", map.get("coverUrl"));
			if (map.containsKey("defalutGuaranteePeriod"))
				i.putExtra("openShelf", map.get("defalutGuaranteePeriod"));
			// An empty title means the scanner was started to return a result, so the fields go
			// back to the caller. A title means a new product is being created directly.
			if (StringUtils.isEmpty(activity.title)) {
				activity.setResult(Activity.RESULT_OK, i);
			} else {
				i.setClass(activity, NewProductActivity.class);
				i.putExtra("title", activity.title);
				// categories is cast to Serializable, so the activity's list type must be
				// serializable for this extra to work.
				i.putExtra("categorys", (Serializable)activity.categories);
				i.putExtra("modify", false);
				activity.startActivity(i);
			}
			activity.finish();
		}
	}
}
