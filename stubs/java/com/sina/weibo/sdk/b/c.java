/*
 * Stand-in for the Weibo sign-in SDK's WeiboException (obfuscated `com.sina.weibo.sdk.b.c`).
 */
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {

	public c(String message) {
		super(message);
	}
}
