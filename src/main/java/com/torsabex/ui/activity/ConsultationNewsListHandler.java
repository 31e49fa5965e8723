/*
 * Applies one page of news to ConsultationTypeActivity. Each reply first stops the refresh
 * indicator. A failure or errorMsg reply keeps hasMore and the current list, and shows the notice
 * only when categoryItems is still null. A good reply hides the notice and sets hasMore from
 * whether the page reached pageSize. It then appends to or replaces categoryItems, depending on
 * isLoadingMore, and hands the list to selectedAdapter.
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
 * Handles one page of news items.
 */
class ConsultationNewsListHandler extends AsyncHttpResponseHandler {

	final ConsultationTypeActivity activity;

	ConsultationNewsListHandler(ConsultationTypeActivity consultationtypeactivity) {
		super();
		activity = consultationtypeactivity;
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The refresh indicator is stopped on every outcome before anything else.
		activity.finishRefresh();
		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
		// A failure leaves hasMore as it was.
		activity.listView.setHasMore(activity.hasMore);
		// The notice is shown only when nothing has ever loaded; an existing list stays on screen.
		if (activity.categoryItems == null)
			activity.noticeView.setVisibility(0);
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.finishRefresh();
		Map map = ResponseParser.parseNewsPage(new String(responseBody));
		if (map.containsKey("errorMsg")) {
			// An "errorMsg" key means the server rejected the request even though HTTP succeeded.
			ToastUtils.showToast(activity.context, map.get("errorMsg").toString());
			activity.listView.setHasMore(activity.hasMore);
			if (activity.categoryItems == null)
				activity.noticeView.setVisibility(0);
		} else {
			// 8 is View.GONE, so the notice is hidden for any good reply, even an empty one.
			activity.noticeView.setVisibility(8);
			List list = (List) map.get("content");
			// Only a full page keeps paging open; a null or shorter page closes it.
			if (list != null && list.size() >= activity.pageSize)
				activity.hasMore = true;
			else
				activity.hasMore = false;
			activity.listView.setHasMore(activity.hasMore);
			// Appends when loading more; a refresh replaces the whole list.
			if (activity.isLoadingMore) {
				// When loading more, categoryItems must already be non-null, as addAll is called
				// on it.
				if (list != null)
					activity.categoryItems.addAll(list);
			} else
				activity.categoryItems = list;
			// Unlike the activities handler, the adapter is not cleared first. It receives the
			// accumulated list each time, and null when a refresh returns no content.
			activity.selectedAdapter.setItems(activity.categoryItems);
		}
	}
}
