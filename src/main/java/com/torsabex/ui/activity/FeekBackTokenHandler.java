/*
 * Handles the token reply for one picture of FeekBackActivity. A transport failure or an errorMsg
 * reply closes the dialog and shows a toast. Otherwise the token is passed to
 * activity.uploadImage.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

/**
 * Handles the upload-token reply for one picture. The token in "result" goes to uploadImage for
 * that same index.
 */
class FeekBackTokenHandler extends AsyncHttpResponseHandler {
	final FeekBackActivity activity;
	/**
	 * index says which picture this token is for, so each picture's token request needs its own
	 * handler.
	 */
	final int index;

	FeekBackTokenHandler(FeekBackActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Like an errorMsg reply, a transport failure stops the chain with the dialog closed.
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Map<String, String> map = ResponseParser.parseMessageObj(new String(
				responseBody));
		// A server error ends the chain here. No further pictures are uploaded and nothing is
		// submitted.
		if (map.containsKey("errorMsg")) {
			activity.progressDialog.dismiss();
			ToastUtils.showToast(activity.context, map.get("errorMsg")
					.toString());
		} else {
			String token = map.get("result");
			activity.uploadImage(token, index);
		}
	}

}
