/*
 * Completes the WeChat login chain by handling the reply to the user/login call made in
 * WXEntryActivity.loginToServer. ResponseParser turns the body into a string map; an errorMsg
 * entry means the server refused, so its text is shown and the activity finishes. Otherwise the
 * user fields are saved to sp_account preferences, copied into a UserInfo2 held by MyApplication,
 * and MainActivity is opened.
 */
package com.torsabex.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.util.ActivityStack;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class LoginHandler extends AsyncHttpResponseHandler {
	final WXEntryActivity activity;

	LoginHandler(WXEntryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.finish();
		ToastUtils.showToast(activity.context, "登录失败，请重试！");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		String result = new String(responseBody);// 获取返回的JSON字符串
		Map<String, String> userInfo = ResponseParser
				.parseUserInfo(result);

		// Any errorMsg key counts as failure, even if user fields are also present.
		if (userInfo.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, userInfo.get("errorMsg"));
			activity.finish();
		} else {
			// Preference keys differ from the map keys: mobileNo is stored as phone and latestSign
			// as Sign, so readers of sp_account must use the stored names.
			SharedPreferences.Editor editor = activity.getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit();
			editor.putString("uid", userInfo.get("uid")); // 用户id
			editor.putString("username", userInfo.get("username")); // 用户名
			editor.putString("nickname", userInfo.get("nickname")); // 用户昵称
			editor.putString("phone", userInfo.get("mobileNo")); // 用户手机号
			editor.putString("headIcoUrl", userInfo.get("headIcoUrl")); // 头像地址
			editor.putString("Sign", userInfo.get("latestSign")); // 用户签名
			// commit() writes synchronously, so the values are saved before MainActivity is
			// opened.
			editor.commit();

			UserInfo2 info = new UserInfo2();
			info.setId(userInfo.get("uid"));
			info.setUsername(userInfo.get("username"));
			info.setNickname(userInfo.get("nickname"));
			info.setPhone(userInfo.get("mobileNo"));
			info.setHeadIcoUrl(userInfo.get("headIcoUrl"));
			info.setSign(userInfo.get("latestSign"));

			MyApplication.getInstance().setUserInfo(info);

			// MainActivity is requested first, then ActivityStack.finishAll() is called.
			activity.openActivity(new Intent(activity.context, MainActivity.class), true);
			ActivityStack.finishAll();
		}
	}

}
