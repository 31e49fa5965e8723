/*
 * Scroll-to-end listener that asks FriendActivity22 to load its album again.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.ScrollLoadListener;

class FriendActivity22RefreshListener implements ScrollLoadListener {
	final FriendActivity22 activity;

	FriendActivity22RefreshListener(FriendActivity22 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLoadMore() {
		activity.loadAlbum();
		// The false return is passed back to the calling ScrollLoadListener as the result of this
		// load request.
		return false;
	}

}
