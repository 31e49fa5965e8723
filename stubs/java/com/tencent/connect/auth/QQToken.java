/*
 * Stand-in for the QQ sign-in SDK (com.tencent.connect.auth.QQToken): the (never valid) token.
 */
package com.tencent.connect.auth;

public class QQToken {

	private final String appId;

	public QQToken(String appId) {
		this.appId = appId;
	}
}
