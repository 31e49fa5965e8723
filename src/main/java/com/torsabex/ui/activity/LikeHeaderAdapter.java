/*
 * Feeds a horizontal header of the avatars of friends who liked an item, followed by one extra
 * cell that shows the like count. getItemCount computes and caches itemCount, createHolder
 * inflates view_like_header into a LikeHeaderViewHolder, and bindHolder uses the cached count to
 * decide which cell is the count cell. All data is read from the activity's likeFriends list.
 */
package com.torsabex.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsabex.util.FrescoHelper;
import com.cvgbsgu.dfghud.R;

class LikeHeaderAdapter extends RecyclerView.Adapter {

	final SelectedActivity activity;
	/**
	 * Set only by getItemCount, which RecyclerView calls before binding, so bindHolder can use it.
	 */
	int itemCount;

	LikeHeaderAdapter(SelectedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((LikeHeaderViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public LikeHeaderViewHolder createHolder(ViewGroup parent, int viewType) {
		return new LikeHeaderViewHolder(this, LayoutInflater.from(activity.context).inflate(
				R.layout.view_like_header, parent, false));
	}

	public void bindHolder(LikeHeaderViewHolder holder, int position) {
		// the last item shows the like count instead of an avatar
		if (position == itemCount - 1) {
			holder.avatar.setVisibility(View.GONE);
			holder.countView.setVisibility(View.VISIBLE);

			int count = 0;
			// An itemCount of 1 means likeFriends is null or empty, so the count stays 0 and
			// likeFriends is never read.
			if (itemCount != 1) {
				// The shown total comes from the first friend's getCount, not from the list size.
				count = activity.likeFriends.get(0).getCount();
			}
			holder.countView.setText(String.valueOf(count));
		} else {
			holder.avatar.setVisibility(View.VISIBLE);
			holder.countView.setVisibility(View.GONE);
			String headerUrl = activity.likeFriends.get(position).getAvatarUrl();
			// Only URLs with this prefix get the "-avatar" suffix; all others load unchanged.
			if (headerUrl.startsWith("http://7xjesu")) {
				headerUrl = headerUrl + "-avatar";
			}

			FrescoHelper.loadImage(activity.context, holder.avatar, headerUrl);
		}
	}
	
	@Override
	public int getItemCount() {
		 // A null or empty list still yields one item, so the count cell is always present.
		 itemCount = (null == activity.likeFriends || activity.likeFriends.size() == 0) ? 1 : activity.likeFriends.size() + 1;
		 return itemCount;
	}

}
