/*
 * Handles the profile fetch started by ProfileFragment.loadUserInfo. On success it replaces the
 * application's user, mirrors its fields into the "sp_account" preferences and refreshes the
 * fragment's views. A failure or an error reply changes nothing.
 */
package com.torsabex.ui.consultation;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.util.ResponseParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class UserInfoResponseHandler extends AsyncHttpResponseHandler {
	UserInfoResponseHandler(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	private final ProfileFragment fragment;

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Map<String, Object> data = ResponseParser
				.parseUserProfile(new String(responseBody));
		if (!data.containsKey("errorMsg")) {
			UserInfo2 userInfo2 =(UserInfo2) data.get("content");
			MyApplication.getInstance().setUserInfo(userInfo2);

			SharedPreferences sp = this.fragment.context.getSharedPreferences(
					"sp_account", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// The keys are written exactly as given, including "Sign" with a capital S, so readers
			// of these preferences must use the same spelling.
			editor.putString("uid", userInfo2.getId());
			editor.putString("username", userInfo2.getUsername());
			editor.putString("phone", userInfo2.getPhone());
			editor.putString("headIcoUrl", userInfo2.getHeadIcoUrl());
			editor.putString("nickname", userInfo2.getNickname());
			editor.putString("Sign", userInfo2.getSign());
			editor.putInt("currIntegral", userInfo2.getCurrIntegral());
			editor.putString("inviteNo", userInfo2.getInviteNo());

			// commit writes synchronously before refreshUserInfo runs, and refreshUserInfo reads
			// the user from the application rather than from these preferences.
			editor.commit();
			
			this.fragment.refreshUserInfo();
		}
	}
}
