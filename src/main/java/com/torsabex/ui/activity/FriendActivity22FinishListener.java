/*
 * Click listener that finishes the FriendActivity22 it holds.
 */
package com.torsabex.ui.activity;

import android.view.View;

class FriendActivity22FinishListener implements View.OnClickListener {
	final FriendActivity22 activity;

	FriendActivity22FinishListener(FriendActivity22 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
