/*
 * Parses the single-product reply into a Product2 and hands it to the caller. Whatever the parser
 * returns, including null, goes to onSuccess, so users of getProductById must handle a null
 * product. Transport errors reach onFailure with the exception's message.
 */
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
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Product2 product = ResponseParser.parseIngredientDetail(new String(responseBody));
		callback.onSuccess(product);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (callback != null) {
			callback.onFailure(error.getMessage());
		}
	}
}
