/*
 * Stand-in for the Weibo sign-in SDK's UsersAPI. Plain: no Weibo user is signed in here, so
 * show(uid, listener) answers the listener with an error (posted to the main thread) instead of a
 * profile.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

	/**
	 * Nothing is kept here, while the SDK's UsersAPI uses the app key and token to call users/show
	 * for the given uid.
	 */
	public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
	}

	/** 读取用户资料 */
	public void show(long uid, RequestListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new UsersErrorAnswer(listener));
		}
	}
}

/**
 * 以“未登录”错误回答请求监听。
 */
class UsersErrorAnswer implements Runnable {

	final RequestListener listener;

	UsersErrorAnswer(RequestListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onWeiboException(new WeiboException("not signed in"));
	}
}
