/*
 * Handles the HTTP reply to SubmitActivity's apply request, and both outcomes dismiss the progress
 * dialog that SubmitClickListener showed. A transport failure shows a generic failure toast. A
 * successful reply is parsed for an error before the activity is closed.
 */
package com.torsabex.ui.activity;

import android.app.Activity;

import com.cvgbsgu.dfghud.R;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class SubmitResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	final SubmitActivity activity;

	SubmitResponseHandler(SubmitActivity activity) {
		this.activity = activity;
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.progressDialog.dismiss();
		// The body is decoded with the platform default charset. An "errorMsg" entry is shown as
		// it is and keeps the form open for another try.
		Map map = ResponseParser.parseResultStatus(new String(responseBody));
		if (map.containsKey("errorMsg"))
			ToastUtils.showToast(activity.context, (String) map.get("errorMsg"));
		else {
			ToastUtils.showToast(activity.context, "\u63D0\u4EA4\u6210\u529F");
			// RESULT_OK lets the caller refresh after a successful submit.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
