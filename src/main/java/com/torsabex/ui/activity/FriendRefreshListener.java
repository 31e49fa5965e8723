/*
 * Pull-to-refresh listener that reloads the FriendActivity album on each pull.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.PullRefreshListener;

class FriendRefreshListener implements PullRefreshListener {
	final FriendActivity activity;

	FriendRefreshListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onRefresh() {
		activity.loadAlbum();
		return false;
	}

}
