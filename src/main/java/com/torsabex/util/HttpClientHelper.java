/*
 * Sends synchronous form-encoded POST requests through one lazily created shared client with
 * 15-second connect and read timeouts. Callers get the instance from getClient and then call post,
 * which blocks until the whole response body has been read as a UTF-8 string, so it has to run off
 * the main thread.
 */
package com.torsabex.util;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.List;

/** 同步的表单 POST（在后台线程里调用） */
public class HttpClientHelper {

	private static HttpClientHelper instance;
	private final DefaultHttpClient client;

	private HttpClientHelper() {
		client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 15000);
	}

	public static synchronized HttpClientHelper getClient() {
		if (instance == null) {
			instance = new HttpClientHelper();
		}
		return instance;
	}

	/**
	 * Synchronized on the shared instance, so concurrent callers wait and requests go out one at a
	 * time over the same client. Network failures surface to the caller as IOException.
	 */
	public synchronized String post(String url, List<NameValuePair> pairs) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		HttpResponse response = client.execute(post);
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
