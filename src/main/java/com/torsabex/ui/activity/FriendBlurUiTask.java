/*
 * UI-thread step that puts the blurred bitmap into the friend activity's background image view.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;

class FriendBlurUiTask implements Runnable {
	final FriendBlurTask task;
	final Bitmap bitmap;

	FriendBlurUiTask(FriendBlurTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		task.activity.bgImage.setImageBitmap(bitmap);
	}

}
