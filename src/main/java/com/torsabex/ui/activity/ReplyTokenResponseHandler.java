/*
 * Handles the token request made before one picture is uploaded from ReplyActivity. Each instance
 * is tied to the index of that picture. On success the returned token and the index go to
 * uploadToQiniu, leaving the progress dialog up for the upload. On a failure or errorMsg the
 * dialog is dismissed and a toast is shown.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class ReplyTokenResponseHandler extends AsyncHttpResponseHandler {

	final ReplyActivity activity;
	/**
	 * The position of the picture this token belongs to. It is carried unchanged into
	 * uploadToQiniu, so each token goes with its own picture.
	 */
	final int index;
	
	ReplyTokenResponseHandler(ReplyActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Any failure ends this picture's upload step. The dialog is dismissed here because no
		// later callback will do it.
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Map<String, String> result = ResponseParser.parseMessageObj(new String(
				responseBody));
		// The dialog is dismissed only in the error branch. On success it stays up while
		// uploadToQiniu runs.
		if (result.containsKey("errorMsg")) {
			activity.progressDialog.dismiss();
			ToastUtils.showToast(activity.context,
					result.get("errorMsg").toString());
		} else {
			// The returned token is used to upload the picture at this index.
			String token = result.get("result");
			activity.uploadToQiniu(token,index);
		}
	}

}
