/*
 * Handles the friend album reply for FriendActivity. It closes any open progress dialog. Every
 * error, transport or server-side, shows the generic request-failure text. On success it replaces
 * albumPics and refreshes the grid adapter, which reads that list directly.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class FriendListHandler extends AsyncHttpResponseHandler {
	final FriendActivity activity;

	FriendListHandler(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The isShowing check lets this serve pull-to-refresh loads that opened no dialog.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();

		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		Map<String, Object> map = ResponseParser.parsePicturePage(new String(
				responseBody));
		if (map.containsKey("errorMsg")) {
			// The server's errorMsg text is not shown; the generic failure string is used instead.
			ToastUtils.showToast(activity.context, activity.getResources()
					.getString(R.string.request_failure));
		} else {
			// albumAdapter must already exist here, since it is used without a null check.
			activity.albumPics = (List) map.get("content");
			activity.albumAdapter.notifyDataSetChanged();
		}
	}

}
