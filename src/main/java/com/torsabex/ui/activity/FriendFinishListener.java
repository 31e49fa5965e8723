/*
 * Click listener that finishes the FriendActivity it holds.
 */
package com.torsabex.ui.activity;

import android.view.View;

class FriendFinishListener implements View.OnClickListener {
	final FriendActivity activity;

	FriendFinishListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
