/*
 * Sends all HTTP traffic through one shared loopj AsyncHttpClient. postApi prefixes a relative
 * path with the service base, while getUrl and postUrl send to a full URL as given. Requests are
 * asynchronous, and results arrive only through the supplied handler.
 */
package com.torsabex.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpHelper {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void postApi(String partialUrl, RequestParams query, AsyncHttpResponseHandler handler) {
		client.post(buildUrl(partialUrl), query, handler);
	}

	public static void getUrl(String url, RequestParams query, boolean isCookie, AsyncHttpResponseHandler handler) {
		client.get(url, query, handler);
	}

	public static void postUrl(String url, RequestParams query, boolean isCookie, AsyncHttpResponseHandler handler) {
		client.post(url, query, handler);
	}


	private static String buildUrl(String url) {
		// This is plain concatenation, so relative paths are passed without a leading slash, as
		// every call in ApiService does.
		return "http://app.shopapp.example:8080/shopapp-web/ws/" + url;
	}
}
