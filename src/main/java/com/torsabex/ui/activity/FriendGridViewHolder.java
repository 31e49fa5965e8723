/*
 * View holder caching the image view of one friend grid cell so recycled rows skip findViewById.
 */
package com.torsabex.ui.activity;

import com.facebook.drawee.view.SimpleDraweeView;

class FriendGridViewHolder {
	final FriendGridAdapter adapter;
	SimpleDraweeView image;

	FriendGridViewHolder(FriendGridAdapter adapter) {
		this.adapter = adapter;
	}
}
