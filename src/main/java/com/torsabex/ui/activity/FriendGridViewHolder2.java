package com.torsabex.ui.activity;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the cell's views so getView doesn't look them up again on reuse.
 */
class FriendGridViewHolder2 {
	
	SimpleDraweeView avatar;
	TextView nameView;
	TextView typeView;
	final FriendGridAdapter2 adapter;
	
	FriendGridViewHolder2(FriendGridAdapter2 adapter) {
		this.adapter = adapter;
	}
}
