/*
 * Stand-in for the Weibo sign-in SDK's User model: User.parse(json) reads a users/show reply;
 * idstr is the id, screen_name the screen name, avatar_large the large avatar URL.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

	/** 用户 id */
	public String idstr;
	/** 昵称 */
	public String screen_name;
	/** 大头像地址 */
	public String avatar_large;

	/**
	 * Only three fields are filled here, while the SDK's User.parse reads many more, such as name
	 * and location.
	 */
	public static User parse(String json) {
		User user = new User();
		try {
			JSONObject obj = new JSONObject(json);
			user.idstr = obj.optString("idstr", obj.optString("id", ""));
			user.screen_name = obj.optString("screen_name", "");
			user.avatar_large = obj.optString("avatar_large", "");
		} catch (JSONException e) {
			return null;
		}
		return user;
	}
}
