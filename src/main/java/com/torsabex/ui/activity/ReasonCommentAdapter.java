/*
 * Binds ReasonActivity's comment list to rows that show avatar, name, time, text, a picture grid
 * and an optional reply line. Row count and content both come straight from activity.items, and
 * rows are recycled through ReasonCommentViewHolder stored in the view tag. Every bind resets each
 * part of the row, including the picture grid adapter and the reply layout's visibility, so
 * nothing from a recycled row leaks into the next comment. Avatars load through the activity's
 * imageLoader using the options below.
 */
package com.torsabex.ui.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.model.Comment;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.FadeInBitmapDisplayer;
import com.torsabex.widgets.MyGridView;
import com.cvgbsgu.dfghud.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Adapter over activity.items. Rows are recycled through a ReasonCommentViewHolder kept in the view
 * tag.
 */
class ReasonCommentAdapter extends BaseAdapter {

	final ReasonActivity activity;
	
	/**
	 * The same default avatar is used for an empty uri, a failed load and while loading. Results
	 * are cached in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_default_header_c) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.ic_default_header_c) // 设置图片加载/解码过程中错误时候显示的图片
			.showImageOnLoading(R.drawable.ic_default_header_c) // 设置图片在下载期间显示的图片
			.cacheInMemory(true).cacheOnDisk(true)
			.displayer(new FadeInBitmapDisplayer()).build();
	
	public ReasonCommentAdapter(ReasonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null items list reports zero rows, so getView is never called before the list exists.
		return activity.items==null?0:activity.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Rows read activity.items by position directly, so getItem and getItemId are never used
		// for data.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ReasonCommentViewHolder holder;
		// The layout is inflated and its views looked up only for a new row. Recycled rows reuse
		// the holder.
		if (convertView==null) {
			holder = new ReasonCommentViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_comment, null);
			holder.headerImage = (ImageView) convertView.findViewById(R.id.header);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.contentText = (TextView) convertView.findViewById(R.id.comment);
			holder.picGrid = (MyGridView) convertView.findViewById(R.id.comment_pic);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.layout_reply);
			holder.replyText = (TextView) convertView.findViewById(R.id.txt_reply);
			// The holder is stored in the tag so the getTag branch can find it when this view
			// comes back as convertView.
			convertView.setTag(holder);
		} else {
			holder = (ReasonCommentViewHolder) convertView.getTag();
		}
		// Position indexes activity.items directly, so the list must not change between getCount
		// and getView without notifying the adapter.
		Comment currentItem = activity.items.get(position);
		holder.nameText.setText(currentItem.getNickname());
		holder.timeText.setText(currentItem.getCreateTime());
		holder.contentText.setText(currentItem.getContent());
		// Each bind builds a new ImageGridAdapter. The null branch clears the grid, or a recycled
		// row would keep the previous comment's pictures.
		if (currentItem.getPics()!=null) {
			holder.picGrid.setAdapter(new ImageGridAdapter(activity, currentItem.getPics()));
		} else {
			holder.picGrid.setAdapter(null);
		}
		// Avatar URLs starting with that host prefix get "-avatar" appended to the end. Other URLs
		// are loaded unchanged.
		String headUrl = currentItem.getAvatar();
		// images from the own image host get the avatar thumbnail style
		if (headUrl.startsWith("http://img-cdn")) {
			headUrl += "-avatar";
		}
		activity.imageLoader.displayImage(headUrl, holder.headerImage, options);
		
		String replyText = currentItem.getReplyContent();
		// Recycled rows may carry a reply from an earlier comment, so the layout is shown or
		// hidden on every bind.
		if (!StringUtils.isEmpty(replyText)) {
			holder.replyLayout.setVisibility(View.VISIBLE);
			// For example, name "Li" and reply "ok" give "@Li：ok". The blue span covers 0..3, the
			// "@" and the name but not the colon.
			replyText = "@"+currentItem.getReplyName()+"："+replyText;
			SpannableStringBuilder ss = new SpannableStringBuilder(replyText);
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.system_blue));
			// The span ends at the name length plus 1, which covers "@" and the name. For name
			// "Li" the end is 3, leaving the colon uncolored.
			ss.setSpan(blueSpan, 0, currentItem.getReplyName().length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.replyText.setText(ss);
		} else {
			holder.replyLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
