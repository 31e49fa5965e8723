/*
 * Handles the reply to the OAuth code-for-token request sent by WXEntryActivity.onResp, passing
 * access_token and openid on to fetchUserInfo; an HTTP failure or bad body shows a toast and
 * finishes the activity.
 */
package com.torsabex.wxapi;

import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenHandler extends AsyncHttpResponseHandler {
	final WXEntryActivity activity;

	AccessTokenHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ToastUtils.showToast(activity.context, "授权失败");
		activity.finish();
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			JSONObject json = new JSONObject(new String(responseBody));
			// getString throws JSONException when a key is absent, so an error body without
			// access_token or openid ends in the catch below.
			String accessToken = json.getString("access_token");
			String openId = json.getString("openid");
			activity.fetchUserInfo(accessToken, openId);
		} catch (JSONException e) {
			ToastUtils.showToast(activity.context, "授权失败");
			activity.finish();
			e.printStackTrace();
		}
	}
}
