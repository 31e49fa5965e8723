/*
 * Binds product rows for a BaseListAdapter: image, name, record info, the unscramble layout,
 * effect tags and a compare label. The label shows whether the product's id is in the app-wide
 * contrast list. Its CompareAddClickListener adds the product there and refreshes this adapter,
 * and a row tap opens the detail screen through ProductClickListener.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Product2;
import com.torsabex.util.FrescoHelper;
import com.torsabex.widgets.WordWrapView;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ProductListAdapter extends BaseListAdapter<Product2> {
	CompareChangeListener listener;
	Context context;
	
	public void setListener(CompareChangeListener listener) {
		this.listener = listener;
	}

	public ProductListAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
		this.context = context;
	}

	@Override
	protected void bindView(ViewHolder holder, Product2 item, int position) {
		SimpleDraweeView img = (SimpleDraweeView) holder.findView(R.id.img);
		TextView nameText = (TextView) holder.findView(R.id.txt_name);
		WordWrapView wordView = (WordWrapView) holder.findView(R.id.wordwrapview);
		TextView recordText = (TextView) holder.findView(R.id.txt_recordInfo);
		TextView unscrambleText = (TextView) holder.findView(R.id.txt_unscramble);
		TextView cfText = (TextView) holder.findView(R.id.txt_cf);
		TextView dbText = (TextView) holder.findView(R.id.txt_db);
		View unscrambleLayout = holder.findView(R.id.view_unscramble);
		
		FrescoHelper.loadImage(context, img, item.getImageUrl());
		nameText.setText(item.getName());
		recordText.setText(item.getRecordInfo());
		if (item.isUnscramble()) {
			unscrambleLayout.setVisibility(View.VISIBLE);
		} else {
			unscrambleLayout.setVisibility(View.GONE);
		}
		// Effects arrive as one space-separated string: for example a, two spaces, b splits into
		// a, an empty piece and b, and the empty piece is skipped below. A blank string trims to
		// empty and gives one empty piece, so the tag view is hidden.
		String[] effects = item.getEffect().trim().split(" ");
		if (!effects[0].equals("")) {
			// Cleared before adding, so binding the same view again does not add the tags twice.
			wordView.removeAllViews();
			wordView.setVisibility(View.VISIBLE);
			for (int i=0; i<effects.length; i++) {
				if (!effects[i].trim().equals("")) {
					View v = LayoutInflater.from(context).inflate(R.layout.layout_effect, null);
					TextView tv = (TextView) v.findViewById(R.id.txt_effect);
					tv.setText(effects[i]);
					wordView.addView(v);
				}
			}
		} else {
			wordView.setVisibility(View.GONE);
		}
		
		boolean isAdded = false;
		
		// A linear scan by id decides the label; this is the same list CompareAddClickListener
		// adds to.
		List<Product2> products = MyApplication.getInstance().getContrastList();
		for (Product2 p:products) {
			if (p.getId().equals(item.getId())) {
				isAdded = true;
				break;
			}
		}
		
		if (isAdded) {
			dbText.setTextColor(context.getResources().getColor(R.color.system_blue));
			dbText.setText("已添加");
			dbText.setBackgroundResource(R.drawable.shape_db2);
		} else {
			dbText.setBackgroundResource(R.drawable.shape_db);
			dbText.setTextColor(context.getResources().getColor(R.color.system_red));
			dbText.setText("+对比");
		}
		
		// New listeners are made on every bind so that they capture the current item.
		dbText.setOnClickListener(new CompareAddClickListener(this, item));
		
		holder.getConvertView().setOnClickListener(new ProductClickListener(this, item));
		
	}

}
