/*
 * Stand-in for the Weibo sign-in SDK's auth listener (obfuscated `com.sina.weibo.sdk.a.c`,
 * WeiboAuthListener): a(Bundle) complete, a() cancel, a(b.c) error.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {

	void a(Bundle values);

	void a();

	void a(com.sina.weibo.sdk.b.c error);
}
