/*
 * Holds the two views of a like-header cell, an avatar image and a count circle. LikeHeaderAdapter
 * toggles their visibility so each cell shows only one of them.
 */
package com.torsabex.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsabex.widgets.CircleView;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

class LikeHeaderViewHolder extends RecyclerView.ViewHolder {
	SimpleDraweeView avatar;
	CircleView countView;
	final LikeHeaderAdapter adapter;

	public LikeHeaderViewHolder(LikeHeaderAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		avatar = (SimpleDraweeView) view.findViewById(R.id.icon);
		countView = (CircleView) view.findViewById(R.id.txt_num);
		// The grey background is set once here, so every count cell looks the same however it is
		// bound later.
		countView.setBackgroundColor(adapter.activity.getResources().getColor(R.color.txt_grey));
	}
}
