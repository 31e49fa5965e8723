/*
 * Closes the friends statistics screen when the back view is clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class StatFriendsBackListener implements View.OnClickListener {

	private final StatFriends activity;

	StatFriendsBackListener(StatFriends activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
