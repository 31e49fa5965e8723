/*
 * Stand-in for the Weibo sign-in SDK's access token (obfuscated `com.sina.weibo.sdk.a.b`,
 * Oauth2AccessToken): b.a(Bundle) reads uid/access_token/expires_in from the auth answer;
 * a() tells whether it is valid, b() gives the uid.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	public static b a(Bundle values) {
		b accessToken = new b();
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
	public boolean a() {
		return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
	}

	/** 用户 uid */
	public String b() {
		return uid;
	}
}
