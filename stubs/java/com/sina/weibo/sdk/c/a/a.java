/*
 * Stand-in for the Weibo sign-in SDK's User model (obfuscated `com.sina.weibo.sdk.c.a.a`):
 * a.a(json) reads a users/show reply; b is the id, c the screen name, B the large avatar URL.
 */
package com.sina.weibo.sdk.c.a;

import org.json.JSONException;
import org.json.JSONObject;

public class a {

	/** 用户 id */
	public String b;
	/** 昵称 */
	public String c;
	/** 大头像地址 */
	public String B;

	public static a a(String json) {
		a user = new a();
		try {
			JSONObject obj = new JSONObject(json);
			user.b = obj.optString("idstr", obj.optString("id", ""));
			user.c = obj.optString("screen_name", "");
			user.B = obj.optString("avatar_large", "");
		} catch (JSONException e) {
			return null;
		}
		return user;
	}
}
