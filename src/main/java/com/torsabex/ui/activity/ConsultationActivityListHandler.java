/*
 * Handles one page of activities for ConsultationTypeActivity. Every reply first stops the refresh
 * indicator. A failure keeps the current list and hasMore. A good reply sets hasMore from the page
 * size, then either appends the page or replaces activities, depending on isLoadingMore. After
 * that it refills activityAdapter. The notice view is shown only while activities is still null.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

/**
 * Handles one page of activities, the same way as the news handler.
 */
class ConsultationActivityListHandler extends AsyncHttpResponseHandler {

	final com.torsabex.ui.activity.ConsultationTypeActivity activity;

	ConsultationActivityListHandler(com.torsabex.ui.activity.ConsultationTypeActivity consultationtypeactivity) {
		super();
		activity = consultationtypeactivity;
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The refresh indicator is stopped on every outcome.
		activity.finishRefresh();
		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
		// hasMore is left unchanged on failure.
		activity.listView.setHasMore(activity.hasMore);
		// The notice is shown only when no activities have loaded yet.
		if (activity.activities == null)
			activity.noticeView.setVisibility(0);
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.finishRefresh();
		Map map = ResponseParser.parseActivityPage(new String(responseBody));
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, map.get("errorMsg").toString());
			activity.listView.setHasMore(activity.hasMore);
			if (activity.activities == null)
				activity.noticeView.setVisibility(0);
		} else {
			// 8 is View.GONE and 0 is View.VISIBLE, so a good reply always hides the notice, even
			// when the page is empty.
			activity.noticeView.setVisibility(8);
			List list = (List) map.get("content");
			// Only a full page keeps paging open; a null or shorter page ends it.
			if (list != null && list.size() >= activity.pageSize)
				activity.hasMore = true;
			else
				activity.hasMore = false;
			// With pageSize 10, a page of 10 sets hasMore true and a page of 4 sets it false. The
			// list view is told either way.
			activity.listView.setHasMore(activity.hasMore);
			// When loading more, activities must already hold a list, since addAll is called on
			// it. A null page adds nothing but still ends paging.
			if (activity.isLoadingMore) {
				if (list != null)
					activity.activities.addAll(list);
			} else
				activity.activities = list;
			// Cleared before setItems so the adapter shows exactly the accumulated list.
			activity.activityAdapter.clear();
			activity.activityAdapter.setItems(activity.activities);
		}
	}
}
