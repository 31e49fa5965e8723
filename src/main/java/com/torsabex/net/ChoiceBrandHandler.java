/*
 * Receives the reply to the brand-choice request and does nothing on either success or failure,
 * which makes ApiService.choiceBrand fire-and-forget.
 */
package com.torsabex.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ChoiceBrandHandler extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
