/*
 * Handles a tap on the friend's avatar. It builds a one-element picture list from
 * friend.getAvatarUrl() and starts DialogActivity with it under "pics".
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FriendActivity22AvatarListener implements View.OnClickListener {
	final FriendActivity22 activity;

	FriendActivity22AvatarListener(FriendActivity22 activity) {
		this.activity = activity;
	}

	/**
	 * Opens only the avatar in the picture viewer, at position 0.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, DialogActivity.class);
		List<String> urls = new ArrayList<String>();
		// The avatar URL is read at tap time, so the URL in activity.friend at that moment is the
		// one shown.
		urls.add(activity.friend.getAvatarUrl());
		// The list is built as an ArrayList, so this cast holds.
		intent.putStringArrayListExtra("pics", (ArrayList<String>) urls);
		intent.putExtra("position", 0);
		activity.startActivity(intent);
	}
}
