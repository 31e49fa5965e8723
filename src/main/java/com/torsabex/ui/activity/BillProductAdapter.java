/*
 * Fills each bill row from a Product. The cover image is loaded through FrescoHelper into a
 * SimpleDraweeView, and the product name, creation time and price are set as text.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.torsabex.util.FrescoHelper;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Bill list rows showing image, name, time and price.
 */
class BillProductAdapter extends BaseListAdapter<com.torsabex.model.Product>{

	final BillAcitvity activity;
	
	BillProductAdapter(BillAcitvity activity, Context context, int layoutResId) {
		super(context, layoutResId);
		this.activity = activity;
	}
	
	
	@Override
	protected void bindView(ViewHolder holder,
			com.torsabex.model.Product item, int position) {
		SimpleDraweeView img = holder.findView(R.id.img);
		TextView name = holder.findView(R.id.name);
		TextView date = holder.findView(R.id.date);
		TextView price = holder.findView(R.id.price);
		// The image is loaded with the activity's context, and the URL is taken from the product
		// as it is.
		FrescoHelper.loadImage(activity.context, img, item.getCoverUrl());
		name.setText(item.getProductName());
		// getCreateTime is shown exactly as returned, with no date formatting here.
		date.setText(item.getCreateTime());
		// For example, price 99 is shown as "价格 ￥99".
		price.setText("价格 ￥"+item.getPrice()+"");
	}
	
	
	
}
