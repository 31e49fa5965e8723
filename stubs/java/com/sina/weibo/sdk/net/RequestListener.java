/*
 * Stand-in for the Weibo sign-in SDK's RequestListener: onComplete(String) the reply,
 * onWeiboException(WeiboException) the error.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onWeiboException(WeiboException error);
}
