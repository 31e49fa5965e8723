/*
 * Handles the server reply to the final feedback submission. Both paths dismiss the progress
 * dialog first. A reply carrying errorMsg shows that message and keeps the screen open. Any other
 * reply shows a success toast and closes the activity.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class FeekBackSubmitHandler extends AsyncHttpResponseHandler {
	final FeekBackActivity activity;

	FeekBackSubmitHandler(FeekBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The dialog is dismissed before the toast so the message is not left under a spinner.
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.progressDialog.dismiss();
		Map<String, String> map = ResponseParser.parseResultStatus(new String(
				responseBody));
		// parseResultStatus reports a server-side error through the errorMsg key; its absence is
		// taken as success.
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, map.get("errorMsg")
					.toString());
		} else {
			// Finishing only on success lets the user fix input and resubmit after an error.
			ToastUtils.showToast(activity.context, "提交成功");
			activity.finish();
		}
	}

}
