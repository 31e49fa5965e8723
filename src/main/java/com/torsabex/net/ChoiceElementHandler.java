package com.torsabex.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ChoiceElementHandler extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int i, Header[] headers, byte[] bytes) {

	}

	@Override
	public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

	}
}
