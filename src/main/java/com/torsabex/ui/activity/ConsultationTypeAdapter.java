/*
 * Binds Activity2 items into the rows of ConsultationTypeActivity's list. Each bind sizes the
 * image and styles the button and the type label from the item's type and its finished, applied
 * and approved flags. It also formats the date range and hides the separators on the last row.
 * Each bind attaches fresh click listeners that capture the same flags, so taps act on the state
 * the row shows.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torsabex.widgets.CircleView;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import com.torsabex.model.Activity2;
import com.torsabex.util.DateUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;

class ConsultationTypeAdapter extends BaseListAdapter<Activity2> {
	
	/**
	 * The owning activity supplies the screen width, the activities list used to find the last
	 * row, the resources for colours, and the startActivity calls made by the listeners.
	 */
	final ConsultationTypeActivity activity;

	ConsultationTypeAdapter(ConsultationTypeActivity activity, Context context, int layoutResId) {
		super(context, layoutResId);
		this.activity = activity;
	}

	@Override
	protected void bindView(ViewHolder viewholder, Activity2 activity2, int position) {

		SimpleDraweeView imageView = (SimpleDraweeView) viewholder.findView(R.id.img2);
		TextView titleText = (TextView) viewholder.findView(R.id.text02);
		TextView dateText = (TextView) viewholder.findView(R.id.text_time2);
		Button button = (Button) viewholder.findView(R.id.btn_in);
		View view = viewholder.findView(R.id.bottom_line);
		View view1 = viewholder.findView(R.id.bottom_view);
		CircleView typeLabel = (CircleView) viewholder.findView(R.id.type);
		TextView videoTimeText = (TextView) viewholder.findView(R.id.time_video);
		// views tagged "retrieve" keep their own size; others get screen width at 16:9
		if (!"retrieve".equals(imageView.getTag())) {
			android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
			layoutparams.width = activity.screenWidth;
			// The width is divided before it is multiplied, so a width of 1080 gives 1080 / 16 =
			// 67, then 67 * 9 = 603, not 607.5; a width of 720 gives exactly 405.
			layoutparams.height = activity.screenWidth / 16 * 9;
			imageView.setLayoutParams(layoutparams);
		}
		titleText.setText(activity2.getTitle());
		int type = activity2.getType();
		boolean finished = activity2.isFinished();
		// For type 1, finished is checked before applied, so a finished item shows the ended style
		// even if it was applied.
		if (type == 1) {
			if (finished) {
				button.setText("\u5DF2\u7ED3\u675F");
				button.setBackgroundResource(R.drawable.activity_btn_04);
				typeLabel.setBackgroundColor(activity.getResources().getColor(R.color.system_grey_alpha));
				typeLabel.setText("\u5DF2\u7ED3\u675F");
				button.setClickable(false);
			} else if (activity2.isApplied()) {
				button.setText("\u7559\u8a00");
				button.setBackgroundResource(R.drawable.activity_btn);
				typeLabel.setBackgroundColor(activity.getResources().getColor(R.color.system_blue_alpha));
				typeLabel.setText("\u4E92\u52A8");
				button.setClickable(true);
			} else {
				button.setText("\u7ACB\u5373\u7533\u8bf7");
				button.setBackgroundResource(R.drawable.activity_btn);
				typeLabel.setBackgroundColor(activity.getResources().getColor(R.color.system_blue_alpha));
				typeLabel.setText("\u4E92\u52A8");
				button.setClickable(true);
			}
		} else if (type == 2)
			if (finished) {
				if (activity2.isApproved()) {
					button.setText("\u586B\u5199\u62A5\u544A");
					button.setBackgroundResource(R.drawable.activity_btn_03);
					button.setClickable(true);
				} else {
					button.setText("\u5DF2\u7ED3\u675F");
					button.setBackgroundResource(R.drawable.activity_btn_04);
					button.setClickable(false);
				}
				typeLabel.setBackgroundColor(activity.getResources().getColor(R.color.system_grey_alpha));
				typeLabel.setText("\u5DF2\u7ED3\u675F");
			} else if (activity2.isApproved()) {
				button.setText("\u7533\u8bf7\u901a\u8fc7");
				button.setBackgroundResource(R.drawable.activity_btn_02);
				typeLabel.setBackgroundColor(activity.getResources().getColor(R.color.system_pink_alpha));
				typeLabel.setText("\u8BD5\u7528");
				button.setClickable(false);
			} else if (activity2.isApplied()) {
				button.setText("\u5DF2\u7ECF\u7533\u8bf7");
				button.setBackgroundResource(R.drawable.activity_btn_02);
				typeLabel.setBackgroundColor(activity.getResources().getColor(R.color.system_pink_alpha));
				typeLabel.setText("\u8BD5\u7528");
				button.setClickable(false);
			} else {
				button.setText("\u7ACB\u5373\u7533\u8bf7");
				button.setBackgroundResource(R.drawable.activity_btn_02);
				typeLabel.setBackgroundColor(activity.getResources().getColor(R.color.system_pink_alpha));
				typeLabel.setText("\u8BD5\u7528");
				button.setClickable(true);
			}
		// Both times are parsed with the "yyyy-MM-dd HH:mm:ss" pattern, reformatted with a
		// two-digit-year pattern, and joined with "-" as start-end.
		dateText.setText((new StringBuilder(String.valueOf(DateUtils.formatDate(DateUtils.parseDate(activity2.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "yy\u5E74MM\u6708dd\u65E5")))).append("-").append(DateUtils.formatDate(DateUtils.parseDate(activity2.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yy\u5E74MM\u6708dd\u65E5")).toString());
		// The video duration label is always hidden in this list.
		videoTimeText.setVisibility(View.GONE);
		FrescoHelper.loadImage(context, imageView, activity2.getImageUrl());
		// The last row is found against activity.activities, not the adapter's items; with 5
		// activities, position 4 hides both separators.
		if (position == -1 + activity.activities.size()) {
			view1.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		} else {
			view1.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
		}
		// The row tap and the button get separate listeners; only the button listener looks at the
		// finished flag.
		viewholder.getConvertView().setOnClickListener(new ConsultationTypeClickListener(this, type, activity2));
		button.setOnClickListener(new ConsultationApplyClickListener(this, finished, type, activity2));
	}
}
