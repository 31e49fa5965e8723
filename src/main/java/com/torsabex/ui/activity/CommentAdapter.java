/*
 * Binds each entry of the activity's comments list to an item_comment row. A row shows the
 * nickname, a trimmed time, the content, a nested picture grid, the avatar (loaded through the
 * activity's image loader), an optional highlighted reply and a divider. Rows are reused through a
 * CommentViewHolder stored as the view tag, so every field set for one comment must be reset in
 * the else branches for the next. The list is read live from the activity, so getCount and getView
 * follow whatever it holds when they are called.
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
import com.torsabex.widgets.AppBitmapDisplayer;
import com.torsabex.widgets.MyGridView;
import com.cvgbsgu.dfghud.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

class CommentAdapter extends BaseAdapter {

    final ProductDetailActivity activity;

    /**
     * The same placeholder drawable is shown for an empty URL, for a failed load and while
     * loading, and loaded images are cached both in memory and on disk.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_default_header_c)
            .showImageOnFail(R.drawable.ic_default_header_c)
            .showImageOnLoading(R.drawable.ic_default_header_c).cacheInMemory(true)
            .cacheOnDisk(true).displayer(new AppBitmapDisplayer())
            .build();

    public CommentAdapter(final ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return activity.comments == null ? 0 : activity.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View item, ViewGroup parent) {
        CommentViewHolder holder;
        // A null convertView means a new row: it is inflated once, its children are looked up
        // once, and the holder is kept as its tag for later binds.
        if (item == null) {
            holder = new CommentViewHolder(this);
            item = LayoutInflater.from(activity.context).inflate(
                    R.layout.item_comment, null);
            holder.header = (ImageView) item.findViewById(R.id.header);
            holder.comment = (TextView) item.findViewById(R.id.comment);
            holder.nameText = (TextView) item.findViewById(R.id.name);
            holder.timeText = (TextView) item.findViewById(R.id.time);
            holder.picGrid = (MyGridView) item.findViewById(R.id.comment_pic);
            holder.replyLayout = (LinearLayout) item.findViewById(R.id.layout_reply);
            holder.replyText = (TextView) item.findViewById(R.id.txt_reply);
            holder.divider = item.findViewById(R.id.line);
            item.setTag(holder);
        } else {
            holder = (CommentViewHolder) item.getTag();
        }
        Comment comment = activity.comments.get(position);
        // 设置评论者昵称
        holder.nameText.setText(comment.getNickname());
        // 设置评论时间
        String time = comment.getCreateTime();
        if (!StringUtils.isEmpty(time)) {
            // Everything from the last colon onward is cut, so a value ending in HH:mm:ss is shown
            // as HH:mm.
            holder.timeText.setText(time.substring(0, time.lastIndexOf(":")));
        } else {
            holder.timeText.setText("");
        }
        // 设置评论内容
        holder.comment.setText(comment.getContent());
        // 设置评论图片
        if (comment.getPics() != null) {
            // A fresh CommentPicAdapter is set on each bind. Clearing the adapter when there are
            // no pictures stops a reused row from showing the previous comment's images.
            holder.picGrid.setAdapter(new CommentPicAdapter(activity, comment.getPics()));
        } else {
            holder.picGrid.setAdapter(null);
        }
        // 设置评论者头像
        activity.imageLoader.displayImage(comment.getAvatar(), holder.header, imageOptions);

        // 设置回复
        String reply = comment.getReplyContent();
        if (!StringUtils.isEmpty(reply)) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            String content = "@" + comment.getReplyName() + "：" + reply;
            SpannableStringBuilder sb = new SpannableStringBuilder(content);
            // The span runs from 0 to the reply name length plus one, covering "@" and the name
            // but not the separator. With the name "Ann" it colors indices 0 to 3, the text
            // "@Ann".
            sb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.system_blue)), 0, comment.getReplyName().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.replyText.setText(sb);
        } else {
            // Hiding the reply block matters for reused rows that last showed a reply.
            holder.replyLayout.setVisibility(View.GONE);
        }

        // The last row hides its divider and every other row shows it; both branches are needed
        // because rows are reused.
        if (position == activity.comments.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return item;
    }

}
