/*
 * Plain holder that StatFriendsGridAdapter stores in each grid cell's tag; its view fields are
 * filled right after inflation.
 */
package com.torsabex.ui.activity;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the cell's views so getView doesn't look them up again on reuse.
 */
class StatFriendsViewHolder {
	
	SimpleDraweeView avatar;
	TextView nameView;
	TextView typeView;
	final StatFriendsGridAdapter adapter;
	
	StatFriendsViewHolder(StatFriendsGridAdapter adapter) {
		this.adapter = adapter;
	}
}
