/*
 * Handles the server reply for the friends page. It dismisses the progress dialog in every case
 * and shows a failure toast on a network error or an "errorMsg" reply. Otherwise it stores the
 * real friends on the activity and builds a padded copy for a fresh StatFriendsGridAdapter.
 * FriendItemClickListener relies on activity.friends holding only the real friends to ignore
 * clicks on padding.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Friend;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

 class StatFriendsResponseHandler extends AsyncHttpResponseHandler {

	final StatFriends activity;

	StatFriendsResponseHandler(StatFriends activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.progressDialog.dismiss();
		Map<String, Object> map = ResponseParser.parseUserPage(new String(responseBody));
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
		} else {
			// The cast is unchecked, so the parser's "content" value must be a List of Friend, or
			// a ClassCastException arises later.
			activity.friends = (List<Friend>) map.get("content");
			List<Friend> datas = new ArrayList<Friend>();
			datas.addAll(activity.friends);
			// pad the grid to full rows of four with placeholder items
			int mod = activity.friends.size() % 4;
			if (mod != 0) {
				int fillCount = 4 - mod;
				for (int i = 0; i < fillCount; i++) {
					Friend f2 = new Friend();
					// Placeholders hold only a local drawable resource URL and no other data.
					f2.setAvatarUrl("res:///" + R.drawable.ic_main_plus);
					datas.add(f2);
				}
			}
			StatFriendsGridAdapter adapter = new StatFriendsGridAdapter(activity, datas);
			activity.gridView.setAdapter(adapter);
		}
	}
}
