/*
 * Grid adapter for the feedback screen that draws one square image cell per entry in the
 * activity's picPaths list. It reads that list live from the activity, so changes there show up
 * after the grid refreshes.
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

class FeekBackGridAdapter extends BaseAdapter {
	final FeekBackActivity activity;

	public FeekBackGridAdapter(FeekBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row before picPaths exists.
		return activity.picPaths == null ? 0 : activity.picPaths.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {

		// A fresh item_pic view is inflated on every call, and arg1 is not reused.
		View contentView = LayoutInflater.from(activity.context).inflate(
				R.layout.item_pic, null);
		SimpleDraweeView image = (SimpleDraweeView) contentView
				.findViewById(R.id.pic);
		ViewGroup.LayoutParams params = image.getLayoutParams();
		// Three cells share the screen width minus a 70 dp allowance; if dpToPx returns 210 on a
		// 1080 px screen, each side is (1080 - 210) / 3 = 290 px.
		int width = (activity.screenWidth - DensityUtils.dpToPx(
				activity.context, 70)) / 3;
		params.height = params.width = width;
		image.setLayoutParams(params);
		// Cell position maps directly to the same index in picPaths.
		FrescoHelper.loadImageWithOptions(activity.context, image,
				activity.picPaths.get(position),true,true);
		return contentView;
	}

}
