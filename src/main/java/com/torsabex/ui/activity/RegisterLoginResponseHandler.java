/*
 * Finishes sign-in after registration. It parses the login reply and, on success, stores the
 * account in the private "sp_account" preferences, mirrors it into a UserInfo2 held by
 * MyApplication, and opens MainActivity. The progress dialog is dismissed first in every outcome,
 * and a failure or errorMsg only shows a toast and leaves the user on RegisterNextActivity.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Handles the login that follows registration. It stores the account like RegisterResponseHandler,
 * but without a nickname.
 */
class RegisterLoginResponseHandler extends AsyncHttpResponseHandler {

	final RegisterNextActivity activity;
	
	RegisterLoginResponseHandler(RegisterNextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// A transport failure gets a fixed message rather than the request_failure resource used
		// by other handlers.
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, "登录失败，请重试！");
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.progressDialog.dismiss();
		// parseUserInfo returns either an "errorMsg" entry or the user fields read below.
		Map<String, String> result = ResponseParser.parseUserInfo(new String(responseBody));
		if (result.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, result.get("errorMsg"));
		} else {
			//保存用户信息
			SharedPreferences spPreferences = activity.getSharedPreferences("sp_account", activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = spPreferences.edit();
			editor.putString("uid", result.get("uid"));
			editor.putString("username", result.get("username"));
			// The server's "mobileNo" is stored under the key "phone", so readers must use
			// "phone".
			editor.putString("phone", result.get("mobileNo"));
			editor.putString("headIcoUrl", result.get("headIcoUrl"));
			// commit writes synchronously, so the stored account is complete before the screen
			// switches.
			editor.putString("Sign", result.get("latestSign"));
			
			editor.commit();
			// The in-memory copy holds the same values just committed, so MyApplication has the
			// user without rereading the preferences.
			UserInfo2 userInfo = new UserInfo2();
			userInfo.setId(result.get("uid"));
			userInfo.setUsername(result.get("username"));
			userInfo.setPhone(result.get("mobileNo"));
			userInfo.setHeadIcoUrl(result.get("headIcoUrl"));
			userInfo.setSign(result.get("latestSign"));
			MyApplication.getInstance().setUserInfo(userInfo);
			//跳转到首页
			Intent intent = new Intent(activity.context,MainActivity.class);
			activity.openActivity(intent, true);
		}
	}

}
