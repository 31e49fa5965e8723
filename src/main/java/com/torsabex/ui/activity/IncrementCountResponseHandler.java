/*
 * Handles the server reply to raising the favorite count held by SelectedActivity. Failure shows
 * the generic toast, an errorMsg reply shows that message, and any other reply raises newsInfo's
 * count and refreshes favCountText.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class IncrementCountResponseHandler extends AsyncHttpResponseHandler {
	private final SelectedActivity activity;

	IncrementCountResponseHandler(SelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Map<String, String> map = ResponseParser.parseResultStatus(new String(responseBody));
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(this.activity.context, map.get("errorMsg").toString());
		} else {
			// The local count changes only after a reply without errorMsg, e.g. 5 becomes 6; the
			// "" prefix keeps setText from treating the int as a resource id.
			this.activity.newsInfo.setFavCount(this.activity.newsInfo.getFavCount() + 1);
			this.activity.favCountText.setText("" + this.activity.newsInfo.getFavCount());
		}
	}
}
