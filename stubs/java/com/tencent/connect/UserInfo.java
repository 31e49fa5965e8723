/*
 * Stand-in for the QQ sign-in SDK (com.tencent.connect.UserInfo). Plain: without a signed-in user
 * there is no profile, so getUserInfo() answers the listener with onCancel() (posted to the main
 * thread), like the sign-in itself.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.CancelAnswer;
import com.tencent.tauth.IUiListener;

public class UserInfo {

	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(IUiListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new CancelAnswer(listener));
		}
	}
}
