/*
 * Loads comment pages into SelectedActivity and updates the comment header, count and footer to
 * match. Each page is parsed by parseCommentPage and appended to the shared comments list, then
 * the list is rebound through createCommentAdapter. The footer state depends on page size, and a
 * failure or an empty page either leaves the existing comments in place or hides or zeroes the
 * comment area. The activity's progressDialog is dismissed at the start of every outcome.
 */
package com.torsabex.ui.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.torsabex.util.DensityUtils;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Fills the comment list for SelectedActivity one page at a time. Each successful page is appended
 * to activity.comments, so pages build up across calls.
 */
class NewsReplyListHandler extends AsyncHttpResponseHandler {

	final SelectedActivity activity;

	NewsReplyListHandler(SelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// Failure and a server errorMsg share the same fallback, so the list never shows a
		// half-updated state.
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
		// Comments already on screen stay put after a failed request. With none loaded, the
		// content area is hidden instead.
		if (null != activity.comments && activity.comments.size() > 0) {
			activity.updateFooter(false, true);
		} else {
			activity.commentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.progressDialog.dismiss();
		// The map mixes types: "content" holds a List, "totalCount" is read as an Integer, and
		// "errorMsg" holds a string.
		Map<String, Object> map = ResponseParser.parseCommentPage(new String(
				responseBody));
		// A server-side error is treated the same as a network failure. The toast shows the
		// server's message instead of the generic one.
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, map.get("errorMsg").toString());
			if (null != activity.comments && activity.comments.size() > 0) {
				activity.updateFooter(false, true);
			} else {
				activity.commentLayout.setVisibility(View.GONE);
			}
		} else {
			List cmts = (List) map.get("content");
			if (null != cmts && cmts.size() > 0) {
				if (null != activity.comments && activity.comments.size() > 0) {
					// When earlier pages exist, the new page is appended to the same list object,
					// so the adapter built next covers every page so far.
					activity.comments.addAll((List) (map.get("content")));
				} else {
					// For the first page, the parsed list itself becomes activity.comments, and
					// later pages are appended to it.
					activity.comments = (List) map.get("content");
				}
				// A new adapter is built after every page, so the whole accumulated list is
				// rebound.
				activity.commentListView.setAdapter(activity.createCommentAdapter());

				// a full page of 20 means more comments may follow
				if (cmts.size() < 20) {
					// Fewer than 20 items marks the last page. For example, 13 items call
					// updateFooter(false, false), while exactly 20 keep the load-more footer and
					// attach footerView.
					activity.updateFooter(false, false);
				} else {
					activity.updateFooter(false, true);
					activity.commentListView.addFooterView(activity.footerView);
				}

				activity.commentLayout.setVisibility(View.VISIBLE);
				
				// The parser must store totalCount as an Integer, or this cast throws.
				activity.commentCount = (Integer) map.get("totalCount");
				activity.commentLayout.setVisibility(View.VISIBLE);
				String text = "全部评论（" + map.get("totalCount") + "）";
				// commentCountText gets the bare total, while commentText below gets the same
				// total inside the header with a sized span.
				activity.commentCountText.setText(map.get("totalCount").toString());
				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				// The 14sp size is converted to pixels for the current screen density, because
				// AbsoluteSizeSpan is given a pixel value here.
				AbsoluteSizeSpan sp = new AbsoluteSizeSpan(
						DensityUtils.spToPx(activity.context, 14));
				// The span starts at index 4, the opening bracket. For "全部评论（12）" (length 8) it
				// covers indices 4 to 7, the bracketed count.
				builder.setSpan(sp, 4, text.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				
				activity.commentText.setText(builder);
				activity.line2.setVisibility(View.VISIBLE);
				
			} else {
				// An empty page after earlier pages means the end of the list. With no pages at
				// all, the zero-count header is shown.
				if (null != activity.comments && activity.comments.size() > 0) {
					activity.updateFooter(false, false);
				} else {
					// Same header layout with a fixed zero. Its length is 7, so the span covers
					// indices 4 to 6.
					String text = "全部评论（0）";
					SpannableStringBuilder builder = new SpannableStringBuilder(
							text);
					AbsoluteSizeSpan sp = new AbsoluteSizeSpan(
							DensityUtils.spToPx(activity.context, 14));
					builder.setSpan(sp, 4, text.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					
					activity.commentText.setText(builder);
					activity.commentLayout.setVisibility(View.VISIBLE);
					// INVISIBLE hides line2 but keeps its space, unlike the GONE used elsewhere
					// for the whole comment area.
					activity.line2.setVisibility(View.INVISIBLE);
					activity.commentCountText.setText("0");
				}
			}
		}
	}

}
