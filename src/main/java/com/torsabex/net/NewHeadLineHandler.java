/*
 * Converts the headline reply into a ConsultationItem list for the caller. ResponseParser returns
 * a map. An "errorMsg" key means the server reported an error, and its text goes to onFailure.
 * Otherwise the "content" entry is passed to onSuccess, and transport errors forward the
 * exception's message.
 */
package com.torsabex.net;

import com.torsabex.model.ConsultationItem;
import com.torsabex.util.ResponseParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

final class NewHeadLineHandler extends AsyncHttpResponseHandler {

	final ResultCallback callback;

	NewHeadLineHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Map<String, Object> result = ResponseParser.parseFeedPage(new String(responseBody));
		if (result.containsKey("errorMsg")) {
			callback.onFailure(result.get("errorMsg").toString());
		} else {
			// This is an unchecked cast: it relies on the parser storing a ConsultationItem list
			// under "content".
			List<ConsultationItem> data = (List<ConsultationItem>) result.get("content");
			callback.onSuccess(data);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (callback != null) {
			callback.onFailure(error.getMessage());
		}
	}
}
