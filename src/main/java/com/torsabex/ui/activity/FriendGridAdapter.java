/*
 * Grid adapter for the friend album that shows each URL in the activity's albumPics as a square
 * thumbnail, three per row. Views are recycled through FriendGridViewHolder. Each cell opens the
 * full picture viewer at its position when tapped.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsabex.util.FrescoHelper;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

class FriendGridAdapter extends BaseAdapter {
	final FriendActivity activity;

	public FriendGridAdapter(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so nothing is drawn before the album arrives.
		return activity.albumPics == null ? 0 : activity.albumPics.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		FriendGridViewHolder holder;
		// Size and holder are set up only when inflating; recycled views keep their layout params
		// and tag.
		if (convertView == null) {
			holder = new FriendGridViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_gridpic, null);
			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.img);
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			// Each cell takes a third of the screen width, for example 1080 / 3 = 360 px.
			params.height = params.width = activity.screenWidth / 3;
			holder.image.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (FriendGridViewHolder) convertView.getTag();
		}
		// The image loaded for each cell is the album URL with -thumb appended, not the plain URL.
		FrescoHelper.loadImage(activity.context, holder.image,
				activity.albumPics.get(position) + "-thumb");
		// A new listener is bound on every call, so a recycled view always opens its current
		// position.
		holder.image.setOnClickListener(new FriendPicClickListener(this,
				position));
		return convertView;
	}

}
