/*
 * Handles the WeChat userinfo reply requested by fetchUserInfo, pulling nickname, headimgurl and
 * openid from the JSON and passing them to loginToServer; an HTTP failure shows a toast and
 * finishes the activity.
 */
package com.torsabex.wxapi;

import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends AsyncHttpResponseHandler {
	final WXEntryActivity activity;

	UserInfoHandler(WXEntryActivity activity) {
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
			String nickname = json.getString("nickname");
			String headImgUrl = json.getString("headimgurl");
			String openId = json.getString("openid");
			// The openid is sent as the username argument, with type fixed at 2.
			activity.loginToServer(openId, nickname, headImgUrl, 2);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.finish();
		}
	}

}
