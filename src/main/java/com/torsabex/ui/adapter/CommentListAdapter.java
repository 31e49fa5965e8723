/*
 * Builds comment rows from a caller-owned list of Comment, reusing row views through a
 * CommentViewHolder kept as the row tag. Each bind attaches a new CommentItemClickListener to the
 * row and a CommentCheckListener to the like box. The check listener calls likeComment, which
 * posts to the API and lets HotSaveResponseHandler update the comment and the box. The mode set at
 * construction decides in the click listeners whether taps act and which reply mode and removal
 * callback they use, and those listeners check actionListener for null before each call.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Comment;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.AvatarDisplayer;
import com.torsabex.widgets.MyGridView;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Held by reference, not copied; getCount reads its size on every call, so the owner must call
	 * notifyDataSetChanged after changing it.
	 */
	private List<Comment> comments;
	/**
	 * Only 0 and 1 make row taps act; 0 maps to reply mode 0 and onDelete, and 1 to reply mode 3
	 * and onRemove.
	 */
	int mode;
	
	public CommentListAdapter(Context context, List<Comment> comments, int mode) {
		this.context = context;
		this.comments = comments;
		this.mode = mode;
	}
	
	CommentActionListener actionListener;
	public void setActionListener(CommentActionListener actionListener) {
		this.actionListener = actionListener;
	}

	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One default header image stands in while loading, for an empty URI and on failure; loaded
	 * avatars are cached in memory and on disk.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_default_header_c)
		.showImageOnFail(R.drawable.ic_default_header_c)
		.showImageOnLoading(R.drawable.ic_default_header_c)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new AvatarDisplayer())
		.build();
	
	@Override
	public int getCount() {
		// A null list shows as empty.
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
		// A new row inflates item_comment2 and caches its child views in the holder; a recycled
		// row takes the holder back from its tag.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment2, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.header);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.comment);
			holder.hotCheck = (CheckBox) convertView.findViewById(R.id.check_hot);
			holder.picGrid = (MyGridView) convertView.findViewById(R.id.comment_pic);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.layout_reply);
			holder.replyText = (TextView) convertView.findViewById(R.id.txt_reply);
			convertView.setTag(holder);
		}
		else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		Comment comment = comments.get(position);
		// a recycled row still carries the listener of the comment it showed before
		holder.hotCheck.setOnCheckedChangeListener(null);
		// The state is set while no listener is attached, so restoring a liked state does not
		// start a like request.
		holder.hotCheck.setChecked(comment.isHot());
		holder.hotCheck.setText(""+comment.getHotCount());
		// A comment already liked cannot be liked again from this row.
		holder.hotCheck.setEnabled(!comment.isHot());
		holder.name.setText(comment.getNickname());
		String time = comment.getCreateTime();
		// For example 12:30:45 becomes 12:30; an empty time shows as blank.
		if (!StringUtils.isEmpty(time)) {
			// drop the seconds part
			holder.time.setText(time.substring(0, time.lastIndexOf(":")));
		} else {
			holder.time.setText("");
		}
		holder.content.setText(StringUtils.trimNewlines(comment.getContent(), "\n"));
		// A new CommentPicAdapter is made on each bind; without pictures the adapter is cleared,
		// so a recycled row drops the old thumbnails.
		if (comment.getPics() != null) {
			holder.picGrid.setAdapter(new CommentPicAdapter(comment.getPics(), context));
		} else {
			holder.picGrid.setAdapter(null);
		}
		

		String avatarUrl = comment.getAvatar();
		// images from this host are requested with the avatar suffix
		if (avatarUrl.startsWith("http://cdn.example")) {
			avatarUrl += "-avatar";
		}
		imageLoader.displayImage(avatarUrl, holder.avatar, displayOptions);
		
		String replyContent = comment.getReplyContent();
		if (!StringUtils.isEmpty(replyContent)) {
			holder.replyLayout.setVisibility(View.VISIBLE);
			// The colour span runs from 0 to the name length plus one, covering the at sign and
			// the name: reply name abc gives a span over 0 to 4, which is exactly the text @abc.
			String text = "@" + comment.getReplyName() + "：" + replyContent;
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.system_blue)), 0, comment.getReplyName().length()+1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.replyText.setText(ssb);
		}
		else {
			// Hidden explicitly so a recycled row does not keep the reply of the comment it showed
			// before.
			holder.replyLayout.setVisibility(View.GONE);
		}
		
		convertView.setOnClickListener(new CommentItemClickListener(this, comment));
		
		// Attached last, after setChecked, so only later changes to the box reach likeComment.
		holder.hotCheck.setOnCheckedChangeListener(new CommentCheckListener(this, comment));
		
		return convertView;
	}
	
	/**
	 * Sends the current user's id and the comment id as replyId; the handler gets the button so it
	 * can uncheck it on failure or disable it on success.
	 */
	final void likeComment(final Comment comment, final CompoundButton buttonView) {
		RequestParams params = new RequestParams();
		params.put("userId", MyApplication.getInstance().getUserInfo().getId());
		params.put("replyId", comment.getId());
		HttpHelper.postApi("activite/hot/save", params, new HotSaveResponseHandler(this, buttonView, comment));
	}

}
