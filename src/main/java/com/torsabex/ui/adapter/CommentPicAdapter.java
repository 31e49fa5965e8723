/*
 * Turns a comment's picture URLs into square thumbnails for a grid. Each cell is inflated fresh
 * and sized from a screen measurement taken once in the constructor. The picture is loaded through
 * FrescoHelper with a thumbnail suffix, and the cell gets a CommentPicClickListener that opens the
 * whole list at its position.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CommentPicAdapter extends BaseAdapter {
	ArrayList<String> pictures;
	Context context;
	private int screenWidth;
	private int smallSize, largeSize;

	public CommentPicAdapter(ArrayList<String> pictures, Context context) {
		this.pictures = pictures;
		this.context = context;

		// The first value from getScreenSize is kept as screenWidth, and both pixel sizes are
		// computed once here rather than on each getView.
		screenWidth = DensityUtils.getScreenSize(context)[0];
		smallSize = DensityUtils.dpToPx(context, 70f);
		largeSize = DensityUtils.dpToPx(context, 90f);

	}

	@Override
	public int getCount() {
		return pictures == null ? 0 : pictures.size();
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
		View view = LayoutInflater.from(context).inflate(R.layout.layout_img,
				null);
		SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.img);
		int size;
		// narrow screens get the smaller thumbnails
		if (screenWidth <= 480) {
			size = smallSize;
		} else {
			size = largeSize;
		}
		ViewGroup.LayoutParams params = img.getLayoutParams();
		params.width = size;
		params.height = size;
		img.setLayoutParams(params);
		// Only the displayed URL gets the -cthumb suffix; the click listener passes the unsuffixed
		// list.
		String url = pictures.get(position) + "-cthumb";
		FrescoHelper.loadImage(context, img, url);

		img.setOnClickListener(new CommentPicClickListener(this, position));
		return view;
	}

}
