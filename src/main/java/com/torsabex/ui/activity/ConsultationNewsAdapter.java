/*
 * Binds CollectItem news rows for ConsultationTypeActivity. Each row toggles its divider against
 * the activity's categoryItems and, unless tagged, sizes the image to the screen width at 16:9. It
 * then loads the picture with Fresco, sets title, love and comment counts, shows or collapses the
 * time, and attaches a click listener for the item. screenWidth and categoryItems are read from
 * the activity, so both must be set before rows are drawn.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import com.torsabex.model.CollectItem;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;

/**
 * Binds news items into rows whose image fills the screen width.
 */
class ConsultationNewsAdapter extends BaseListAdapter<CollectItem> {

	final com.torsabex.ui.activity.ConsultationTypeActivity activity;

	ConsultationNewsAdapter(ConsultationTypeActivity consultationtypeactivity, Context context, int i) {
		super(context, i);
		activity = consultationtypeactivity;
	}

	@Override
	protected void bindView(ViewHolder viewholder, CollectItem collectitem, int i) {

		SimpleDraweeView imageView = (SimpleDraweeView) viewholder.findView(R.id.img);
		TextView textview = (TextView) viewholder.findView(R.id.text01);
		TextView textview1 = (TextView) viewholder.findView(R.id.time_video);
		TextView textview2 = (TextView) viewholder.findView(R.id.text_love);
		TextView textview3 = (TextView) viewholder.findView(R.id.text_comment);
		// With 5 categoryItems, the row at index 4 hides its divider and rows 0 to 3 show it. Both
		// states are set, so recycled rows stay correct.
		View view = viewholder.findView(R.id.divider);
		// The divider is hidden only on the row at the last index of categoryItems.
		if (activity.categoryItems != null && i == -1 + activity.categoryItems.size())
			view.setVisibility(View.GONE);
		else
			view.setVisibility(View.VISIBLE);
		// views tagged "retrieve" keep their own size; others get screen width at 16:9
		if (!"retrieve".equals(imageView.getTag())) {
			// The cast requires the image's parent to be a RelativeLayout, because other layout
			// params throw ClassCastException.
			android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
			layoutparams.width = activity.screenWidth;
			// Divides before multiplying, so 1080 px wide gives 67 * 9 = 603 px tall rather than
			// 607.
			layoutparams.height = activity.screenWidth / 16 * 9;
			imageView.setLayoutParams(layoutparams);
		}
		// context here is the field inherited from the adapter base class, not the activity's.
		FrescoHelper.loadImage(context, imageView, collectitem.getImageUrl());
		textview.setText(collectitem.getTitle());
		textview2.setText(collectitem.getLoveCount());
		textview3.setText(collectitem.getCommentCount());
		// The time label is collapsed when the item has no time, so a recycled row never shows a
		// stale value.
		if (!StringUtils.isEmpty(collectitem.getTime())) {
			textview1.setText(collectitem.getTime());
			textview1.setVisibility(View.VISIBLE);
		} else {
			textview1.setVisibility(View.GONE);
		}
		// A new listener each bind, so a recycled row opens the item bound now.
		viewholder.getConvertView().setOnClickListener(new ConsultationItemClickListener(this, collectitem));
	}
}
