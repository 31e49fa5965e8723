/*
 * Opens FriendActivity22 for the friend in a clicked grid cell and passes that friend as the
 * "Friend" extra.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;


class FriendItemClickListener implements View.OnClickListener {

	final StatFriendsGridAdapter adapter;
	final int position;
	
	FriendItemClickListener(StatFriendsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// placeholder items past the real friends are not clickable
		if (position > adapter.friends.friends.size() - 1) {
			// The check uses the list of real friends, not the padded grid data: with 5 friends
			// padded to 8 cells, positions 5 to 7 do nothing.
			return;
		}
		Intent i = new Intent(adapter.friends.context,
				FriendActivity22.class);
		i.putExtra("Friend", adapter.friends.friends.get(position));
		adapter.friends.startActivity(i);
	}
}
