/*
 * Turns the reply to the products-by-ids request into a Product2 list for the caller's
 * ResultCallback. The body is decoded with the platform default charset and parsed by
 * ResponseParser. A null parse result is reported to onFailure as "null", and transport errors
 * forward the exception's message.
 */
package com.torsabex.net;

import com.torsabex.model.Product2;
import com.torsabex.util.ResponseParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

final class ProductsByIdsHandler extends AsyncHttpResponseHandler {

	final ResultCallback callback;

	ProductsByIdsHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		List<Product2> list = ResponseParser.parseIngredientWithElements(new String(responseBody));
		if (list != null) {
			callback.onSuccess(list);
		} else {
			callback.onFailure("null");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (callback != null) {
			callback.onFailure(error.getMessage());
		}
	}
}
