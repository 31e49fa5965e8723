/*
 * Grid adapter that shows each URL in its list as a 90 dp square thumbnail and opens the picture
 * viewer at that image when one is tapped.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

class ImageGridAdapter extends BaseAdapter {

	final ReasonActivity activity;
	ArrayList<String> imageUrls;
	private int imageSize;
	
	/**
	 * The list is kept as given, and the click listener later hands this same list to the viewer.
	 */
	public ImageGridAdapter(ReasonActivity activity,ArrayList imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		// Converted to pixels once here so every cell gets the same width and height.
		imageSize = DensityUtils.dpToPx(activity.context,90);
	}
	
	@Override
	public int getCount() {
		// A null list gives an empty grid instead of a failure.
		return imageUrls==null?0:imageUrls.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Items are not exposed by position, so getItem always yields null and getItemId always 0.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new layout is inflated on every call, so convertView is never reused.
		convertView = LayoutInflater.from(activity.context).inflate(R.layout.layout_img, null);
		SimpleDraweeView img = (SimpleDraweeView) convertView.findViewById(R.id.img);
		ViewGroup.LayoutParams vlp = img.getLayoutParams();
        vlp.width = imageSize;
        vlp.height = imageSize;
        img.setLayoutParams(vlp);
		// The grid loads each URL with the -cthumb suffix, while the viewer receives the plain
		// URLs from the list.
		String url = imageUrls.get(position)+"-cthumb";
		FrescoHelper.loadImage(activity.context,img, url);
		// The position is captured so the viewer can open at the tapped picture.
		img.setOnClickListener(new ImageGridClickListener(this,position));
		return convertView;
	}
}
