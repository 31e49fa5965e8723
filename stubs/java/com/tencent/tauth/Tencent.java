/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth.Tencent). Plain: no one can sign in with QQ
 * here, so login() answers the app's IUiListener with onCancel() (posted to the main thread), as the
 * SDK does when the user backs out; the session is never valid.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return false;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new CancelAnswer(listener));
		}
		return 0;
	}

	public void logout(Context context) {
	}

	public QQToken getQQToken() {
		return token;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
