/*
 * Handles the server reply to raising a news item's like count on SelectedActivity. Failure only
 * shows the generic toast; any parsed reply, with or without errorMsg, ends by reloading the like
 * list.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class IncrementTextCountResponseHandler extends AsyncHttpResponseHandler {
	private final SelectedActivity activity;

	IncrementTextCountResponseHandler(SelectedActivity activity) {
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
			// The like count is a decimal string: parsed, raised by one and stored back as text,
			// e.g. "12" becomes "13"; text that is not an integer makes parseInt throw
			// NumberFormatException.
			this.activity.newsInfo.setLoveCount("" + (Integer.parseInt(this.activity.newsInfo.getLoveCount()) + 1));
			this.activity.likeCountText.setText(this.activity.newsInfo.getLoveCount());
		}

		this.activity.loadLikeList();
	}
}
