/*
 * Shows a fixed grid of eight product categories, each a square cell a quarter of the screen wide
 * with an icon and a title. Icons and titles are paired by index in two arrays set in the
 * constructor. A tap on a cell goes to a CateSearchClickListener carrying that cell's position.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.util.DensityUtils;
import com.cvgbsgu.dfghud.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商品头部分类适配器
 * 
 */
public class ProductHeaderAdapter extends BaseAdapter {
	private String[] imageUris;
	private String[] titles;

	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;

	public ProductHeaderAdapter(Context context) {
		this.context = context;
		// The icons are drawable resources, so only the memory cache is used. RGB_565 stores 2
		// bytes per pixel instead of ARGB_8888's 4.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_img_default)
				.showImageOnFail(R.drawable.ic_img_default)
				.showImageOnLoading(R.drawable.ic_img_default)
				.cacheInMemory(true).cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		titles = new String[] { "洁面", "化妆水", "精华", "乳液", "面霜", "粉底", "面膜",
				"更多" };
		// getCount follows this array's length, so titles must hold at least as many entries.
		imageUris = new String[] { "drawable://2130837696",
				"drawable://2130837697",
				"drawable://2130837698",
				"drawable://2130837699",
				"drawable://2130837700",
				"drawable://2130837701",
				"drawable://2130837702",
				"drawable://2130837703" };
	}

	@Override
	public int getCount() {
		return imageUris == null ? 0 : imageUris.length;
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
		// convertView is ignored, so every call inflates a new cell.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_product_header, null);
		View rootView = view.findViewById(R.id.rootView);
		// 设置宽度为屏幕四分之一的正方形
		ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
		// On a screen 1080 pixels wide, each cell becomes 270 by 270 pixels.
		int width = DensityUtils.getScreenSize(context)[0] / 4;
		rootParams.width = width;
		rootParams.height = width;
		rootView.setLayoutParams(rootParams);

		ImageView image = (ImageView) view.findViewById(R.id.pic);
		TextView tv = (TextView) view.findViewById(R.id.title);
		imageLoader.displayImage(imageUris[position], image, displayOptions);
		tv.setText(titles[position]);
		view.setOnClickListener(new CateSearchClickListener(this, position));
		return view;
	}

}
