/*
 * Feeds one comment's picture URLs to its nested grid, loading each one as a thumbnail and opening
 * the whole set in DialogActivity on tap. A new row is inflated on every getView call, so
 * convertView is not reused.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cvgbsgu.dfghud.R;

import java.util.ArrayList;

class CommentPicAdapter extends BaseAdapter {

    final ProductDetailActivity activity;

    ArrayList<String> pics;

    public CommentPicAdapter(final ProductDetailActivity activity, ArrayList pics) {
        this.activity = activity;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return pics == null ? 0 : pics.size();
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
        item = LayoutInflater.from(activity.context).inflate(
                R.layout.item_comment_pic, null);
        ImageView pic = (ImageView) item.findViewById(R.id.pic);
        // The "-cthumb" suffix is added only for this grid's image; the click listener passes the
        // unsuffixed URLs on.
        String url = pics.get(position) + "-cthumb";
        activity.imageLoader.displayImage(url, pic, activity.imageOptions);
        // Each listener keeps its own cell index for the viewer.
        pic.setOnClickListener(new PicClickListener(this, position));
        return item;
    }

}
