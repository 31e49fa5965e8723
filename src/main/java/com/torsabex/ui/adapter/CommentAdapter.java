/*
 * Binds a list of Comment objects to item_comment rows. Each row shows the nickname, the time cut
 * before its last colon, the content, an optional picture grid, the avatar loaded through the
 * shared ImageLoader and an optional highlighted reply line. Rows are reused through a
 * CommentViewHolder kept in the view's tag, so each bind sets every child again. A click on a row
 * goes to a CommentOptionClickListener built with this adapter and that comment; the adapter's
 * listener field holds the callback given to setListener.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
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
import com.torsabex.widgets.HeaderImageDisplayer;
import com.torsabex.widgets.MyGridView;
import com.cvgbsgu.dfghud.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 回复适配器
 * 
 */
public class CommentAdapter extends BaseAdapter {

	Context context;
	private List<Comment> comments;
	/**
	 * The same default header drawable stands in while loading, on failure and for an empty URI.
	 * Images are cached in memory and on disk and drawn through HeaderImageDisplayer.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_default_header_c)
			.showImageOnFail(R.drawable.ic_default_header_c)
			.showImageOnLoading(R.drawable.ic_default_header_c).cacheInMemory(true)
			.cacheOnDisk(true).displayer(new HeaderImageDisplayer()).build();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * mode is stored at construction and kept in the field.
	 */
	int mode;
	CommentActionCallback listener;

	public CommentAdapter(Context context, List<Comment> comments, int mode) {
		this.context = context;
		this.comments = comments;
		this.mode = mode;
	}

	public void setListener(CommentActionCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any comments arrive.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Only a freshly inflated row looks up its child views; a reused row takes the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.header);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.comment);
			holder.picGrid = (MyGridView) convertView.findViewById(R.id.comment_pic);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.layout_reply);
			holder.replyText = (TextView) convertView.findViewById(R.id.txt_reply);

			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		Comment comment = comments.get(position);
		holder.name.setText(comment.getNickname());
		String time = comment.getCreateTime();
		if (!StringUtils.isEmpty(time)) {
			// Drops the seconds: for "12:30:45", lastIndexOf gives 5 and the text becomes "12:30".
			// Any non-empty time must contain a colon, because substring throws on index -1.
			time = time.substring(0, time.lastIndexOf(":"));
			holder.time.setText(time);
		} else {
			// Cleared explicitly so a reused row does not keep the previous comment's time.
			holder.time.setText("");
		}

		holder.content.setText(StringUtils.trimNewlines(comment.getContent(), "\n"));

		if (comment.getPics() != null) {
			holder.picGrid.setAdapter(new CommentPicAdapter(comment.getPics(), context));
		} else {
			// A null adapter empties the grid, so a reused row shows no pictures from an earlier
			// comment.
			holder.picGrid.setAdapter(null);
		}

		String headerUrl = comment.getAvatar();
		// Avatar URLs that start with this host prefix get the -avatar suffix appended before
		// loading; other URLs load unchanged.
		if (headerUrl.startsWith("http://cdn.example")) {
			headerUrl += "-avatar";
		}
		imageLoader.displayImage(headerUrl, holder.avatar, displayOptions);
		
		String replyText = comment.getReplyContent();
		if (!StringUtils.isEmpty(replyText)) {
			holder.replyLayout.setVisibility(View.VISIBLE);
			// For reply name "Ann" the text is "@Ann：hi". The span from 0 to name length + 1, here
			// 0–4, colours "@Ann" blue and leaves the separator and the reply plain.
			replyText = "@"+comment.getReplyName()+"："+replyText;
			SpannableStringBuilder style = new SpannableStringBuilder(replyText);
			ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(R.color.system_blue));
			style.setSpan(color, 0, comment.getReplyName().length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.replyText.setText(style);
		} else {
			// Hidden rather than left as it was, so a reused row cannot show an earlier comment's
			// reply.
			holder.replyLayout.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new CommentOptionClickListener(this, comment));
		return convertView;
	}

}
