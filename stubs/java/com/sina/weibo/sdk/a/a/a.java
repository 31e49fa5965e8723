/*
 * Stand-in for the Weibo sign-in SDK's SsoHandler (obfuscated `com.sina.weibo.sdk.a.a.a`). Plain:
 * no one can sign in with Weibo here, so a(listener) (authorize) answers the app's auth listener
 * with a() (cancel), posted to the main thread, as the SDK does when the user backs out;
 * a(int,int,Intent) (the authorize callback) has nothing to deliver.
 */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c;

public class a {

	public a(Activity activity, a_2 authInfo) {
	}

	/** 授权 */
	public void a(c listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new WeiboCancelAnswer(listener));
		}
	}

	/** 授权回调 */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}

/**
 * 以取消回答授权监听。
 */
class WeiboCancelAnswer implements Runnable {

	final c listener;

	WeiboCancelAnswer(c listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.a();
	}
}
