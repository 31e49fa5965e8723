/*
 * Stand-in for the Weibo sign-in SDK's UsersAPI (obfuscated `com.sina.weibo.sdk.c.c`). Plain: no
 * Weibo user is signed in here, so a(uid, listener) (show user) answers the listener with an error
 * (posted to the main thread) instead of a profile.
 */
package com.sina.weibo.sdk.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.net.g;

public class c {

	public c(Context context, String appKey, com.sina.weibo.sdk.a.b accessToken) {
	}

	/** 读取用户资料 */
	public void a(long uid, g listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new UsersErrorAnswer(listener));
		}
	}
}

/**
 * 以“未登录”错误回答请求监听。
 */
class UsersErrorAnswer implements Runnable {

	final g listener;

	UsersErrorAnswer(g listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.a(new com.sina.weibo.sdk.b.c("not signed in"));
	}
}
