/*
 * Binds Friend entries to grid cells for a StatFriends screen. getView inflates item_grid once per
 * cell and caches the children in a StatFriendsViewHolder tag. On every bind it loads the avatar
 * through FrescoHelper and sets the name. It also installs a FriendItemClickListener that carries
 * the adapter and the position.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsabex.model.Friend;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Grid adapter for real friends plus placeholder cells. Positions at or beyond the real friend
 * count are placeholders.
 */
@SuppressWarnings("unchecked")
class StatFriendsGridAdapter extends BaseAdapter {
	
	/**
	 * Cast unchecked from the constructor's List<?>, so a list holding anything but Friend fails
	 * with ClassCastException only when getView reads that element.
	 */
	List<Friend> items;
	final StatFriends friends;

	public StatFriendsGridAdapter(StatFriends friends, List<?> items) {
		this.friends = friends;
		this.items = (List<Friend>) items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position reports a null item and an id of 0, so code that needs the Friend must
		// read items directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatFriendsViewHolder holder = null;
		// Views are inflated once and their holder is kept in the tag. Recycled views reuse their
		// looked-up children.
		if (convertView == null) {
			holder = new StatFriendsViewHolder(this);
			convertView = LayoutInflater.from(friends.context).inflate(R.layout.item_grid,
					null);
			holder.avatar = (SimpleDraweeView) convertView
					.findViewById(R.id.ic_header);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			// displayCircleAvatar runs only when a cell is inflated; recycled cells keep whatever
			// it set up and only get the new image URL.
			FrescoHelper.displayCircleAvatar(friends.context, holder.avatar);
			convertView.setTag(holder);
		} else {
			holder = (StatFriendsViewHolder) convertView.getTag();
		}

		Friend item = items.get(position);
		String image = item.getAvatarUrl();
		// URLs starting with this prefix get "-avatar" appended before loading.
		if (image.startsWith("http://7xjesu")) {
			image = image + "-avatar";
		}
		FrescoHelper.loadImage(friends.context, holder.avatar, image);
		String name = item.getNickname();
		// Falls back to the real name when there is no nickname.
		if (StringUtils.isEmpty(name)) {
			name = item.getNickname();
		}
		holder.nameView.setText(name);
		
		// A new listener is set on every bind, so a recycled view always carries its current
		// position.
		convertView.setOnClickListener(new FriendItemClickListener(this, position));
		
		return convertView;
	}

}
