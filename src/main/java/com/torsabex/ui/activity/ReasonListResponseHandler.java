/*
 * Handles each page of comments loaded for ReasonActivity: it appends to or installs the item
 * list, sets a new adapter, and sets the footer state that ReasonLoadMoreListener and
 * ReasonRefreshClickListener check before asking for another page. Failures and server errors show
 * in the footer once items exist, otherwise as a toast.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import com.torsabex.model.Comment;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class ReasonListResponseHandler extends AsyncHttpResponseHandler {

	final ReasonActivity activity;
	
	ReasonListResponseHandler(ReasonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// With earlier pages on screen the footer is set the same way as when more pages remain,
		// instead of showing a toast.
		if (activity.items!=null && activity.items.size()>0) {
			activity.updateFooter(false,true);
		} else {
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
		}
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		Map<String, Object> result = ResponseParser
				.parseApplyPage(new String(
						responseBody));
		if (result.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context,
					result.get("errorMsg").toString());
			// On a first-page error only the toast is shown; the footer is left alone.
			if (activity.items!=null && activity.items.size()>0) {
				activity.updateFooter(false,true);
			}
			return;
		}
		List<Comment> items = (List<Comment>) result.get("content");
		// An empty or missing page leaves an empty first load untouched.
		if (items!=null && items.size()>0) {
			if (activity.items!=null && activity.items.size()>0) {
				// Later pages append to the existing list; the first page installs the returned
				// list itself.
				activity.items.addAll((List<Comment>) result.get("content"));
			} else {
				activity.items = (List<Comment>) result.get("content");
			}
			activity.itemListView.setAdapter(new ReasonCommentAdapter(activity));
			// A page shorter than 20 counts as the last one; a full page of 20 keeps the footer so
			// scrolling to the end can request the next.
			if (items.size()<20) {
				activity.updateFooter(false, false);
			} else {
				activity.updateFooter(false, true);
				activity.itemListView.addFooterView(activity.footerView);
			}
			activity.totalCount = (Integer) result.get("totalCount");
		} else {
			// An empty page after earlier ones marks the end of the list.
			if (activity.items!=null && activity.items.size()>0) {
				activity.updateFooter(false, false);
			} 
		}
		
	}

}
