/*
 * Stand-in for the Weibo sign-in SDK's WeiboAuthListener: onComplete(Bundle) complete,
 * onCancel() cancel, onWeiboException(WeiboException) error.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException error);
}
