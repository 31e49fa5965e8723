/*
 * Stand-in for the Weibo sign-in SDK's AuthInfo (obfuscated; named `a_2` in the app because the
 * package com.sina.weibo.sdk.a also holds the sub-package `a`): app key, redirect URL and scope.
 */
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {

	final String appKey;
	final String redirectUrl;
	final String scope;

	public a_2(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}
}
