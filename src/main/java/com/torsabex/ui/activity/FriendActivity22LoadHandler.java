/*
 * Handles a picture-page reply for FriendActivity22. It closes any open progress dialog. It stores
 * the real picture URLs in albumPics and gives the grid a padded copy. The copy holds placeholder
 * cells, so the last row always has three entries. The first success creates the grid adapter;
 * later ones swap its list and refresh.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class FriendActivity22LoadHandler extends AsyncHttpResponseHandler {
	final FriendActivity22 activity;

	FriendActivity22LoadHandler(FriendActivity22 activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The isShowing check lets this run when no dialog was opened, as on scroll-triggered
		// loads.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		// parsePicturePage returns the picture list under content, or an errorMsg entry.
		Map map = ResponseParser.parsePicturePage(new String(responseBody));
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, map.get("errorMsg")
					.toString());
		} else {
			// albumPics keeps only real URLs; arr is a separate copy so the padding never reaches
			// albumPics.
			activity.albumPics = (List) map.get("content");
			List arr = new ArrayList<String>();
			arr.addAll(activity.albumPics);
			// Fill the last grid row with placeholder images
			int right = activity.albumPics.size() % 3;
			if (right != 0) {
				// With 7 pictures, right = 1 and 3 - 1 = 2 placeholders are added, giving 9 cells;
				// with 6, nothing is added.
				for (int i = 0; i < (3 - right); i++) {
					arr.add("res:///2130837732");
				}
			}

			// The adapter is built once, with the first padded list. Later loads hand it the new
			// padded list.
			if (activity.albumAdapter == null) {
				activity.albumAdapter = new FriendPicGridAdapter(
						activity, arr);
				activity.gridView.setAdapter(activity.albumAdapter);
			} else {
				activity.albumAdapter.pics = arr;
				activity.albumAdapter.notifyDataSetChanged();
			}
		}
	}
}
