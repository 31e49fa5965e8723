/*
 * Part of the QQ sign-in stand-in: answers an IUiListener with onCancel().
 */
package com.tencent.tauth;

public class CancelAnswer implements Runnable {

	final IUiListener listener;

	public CancelAnswer(IUiListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onCancel();
	}
}
