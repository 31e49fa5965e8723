/*
 * Stand-in for the Weibo sign-in SDK's request listener (obfuscated `com.sina.weibo.sdk.net.g`):
 * a(String) the reply, a(b.c) the error.
 */
package com.sina.weibo.sdk.net;

public interface g {

	void a(String response);

	void a(com.sina.weibo.sdk.b.c error);
}
