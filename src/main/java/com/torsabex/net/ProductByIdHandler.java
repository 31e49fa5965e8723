package com.torsabex.net;

import com.torsabex.model.Product2;
import com.torsabex.util.ResponseParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ProductByIdHandler extends AsyncHttpResponseHandler {

	final ResultCallback callback;

	ProductByIdHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(int i, Header[] headers, byte[] bytes) {
		Product2 product = ResponseParser.parseIngredientDetail(new String(bytes));
		callback.onSuccess(product);
	}

	@Override
	public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		if (callback != null) {
			callback.onFailure(throwable.getMessage());
		}
	}
}
