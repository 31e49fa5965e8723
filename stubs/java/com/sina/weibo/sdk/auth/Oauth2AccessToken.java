/*
 * Stand-in for the Weibo sign-in SDK's Oauth2AccessToken: parseAccessToken(Bundle) reads
 * uid/access_token/expires_in from the auth answer; isSessionValid() tells whether it is valid,
 * getUid() gives the uid.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		// A null bundle here gives an empty token that is never valid, while the SDK's
		// parseAccessToken returns null; refresh_token is not read here.
		if (values != null) {
			accessToken.uid = values.getString("uid", "");
			accessToken.token = values.getString("access_token", "");
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn)) {
				try {
					accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
				} catch (NumberFormatException e) {
					accessToken.expiresTime = 0;
				}
			}
		}
		return accessToken;
	}

	/** 是否有效 */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
	}

	/** 用户 uid */
	public String getUid() {
		return uid;
	}
}
