/*
 * Stand-in for the Weibo sign-in SDK's SsoHandler. Plain: no one can sign in with Weibo here, so
 * authorize(listener) answers the app's auth listener with onCancel(), posted to the main thread,
 * as the SDK does when the user backs out; authorizeCallBack(int,int,Intent) has nothing to deliver.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	/**
	 * Both arguments are ignored here, while the SDK keeps them to start the Weibo client or its
	 * web sign-in page.
	 */
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	/** 授权 */
	public void authorize(WeiboAuthListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new WeiboCancelAnswer(listener));
		}
	}

	/** 授权回调 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

/**
 * 以取消回答授权监听。
 */
class WeiboCancelAnswer implements Runnable {

	final WeiboAuthListener listener;

	WeiboCancelAnswer(WeiboAuthListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onCancel();
	}
}
