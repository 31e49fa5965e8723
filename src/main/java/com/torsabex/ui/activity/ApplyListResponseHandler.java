/*
 * Handles one page of application reasons for SelectedActivity. On success the page's "content"
 * list is merged into activity.comments, the adapter is rebuilt over the whole list, and the
 * footer is set by page size. The header is then restyled with "totalCount". On a transport
 * failure or an errorMsg reply, the dialog closes and a toast is shown. The footer or the hidden
 * header then shows whether anything had loaded before. Each reply appends to shared activity
 * state, so pages applied out of order would mix the list order.
 */
package com.torsabex.ui.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
 * Loads pages of reasons into the shared comments list, in the same flow and with the same
 * adapter as comments.
 */
class ApplyListResponseHandler extends AsyncHttpResponseHandler {
	private final SelectedActivity activity;

	ApplyListResponseHandler(SelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The dialog is closed first on every outcome, and onSuccess does the same before parsing.
		this.activity.progressDialog.dismiss();
		ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure));
		// After a failure, earlier pages stay and loading more remains possible. With none loaded,
		// the header is hidden.
		if (this.activity.comments != null && this.activity.comments.size() > 0) {
			this.activity.updateFooter(false, true);
		} else {
			this.activity.commentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		this.activity.progressDialog.dismiss();

		// Failure arrives as an "errorMsg" entry in the parsed map.
		Map<String, Object> map = ResponseParser.parseApplyPage(new String(responseBody));
		if (map.containsKey("errorMsg")) {
			// The server message is shown through toString, so any value type under errorMsg
			// works.
			ToastUtils.showToast(this.activity.context, map.get("errorMsg").toString());
			if (this.activity.comments != null && this.activity.comments.size() > 0) {
				this.activity.updateFooter(false, true);
			} else {
				this.activity.commentLayout.setVisibility(View.GONE);
			}
		} else {
			// "content" is read as a raw List, so its elements are whatever parseApplyPage put
			// there.
			List list = (List) map.get("content");
			if (list != null && list.size() > 0) {
				// The first page becomes the comments list and later pages are appended to it.
				if (this.activity.comments != null && this.activity.comments.size() > 0) {
					// The list from the first page is grown in place with addAll, so it must
					// accept additions.
					this.activity.comments.addAll((List) map.get("content"));
				} else {
					this.activity.comments = (List) map.get("content");
				}

				// The adapter is rebuilt over the full accumulated list each time.
				this.activity.commentListView.setAdapter(this.activity.createCommentAdapter());
				// A page of fewer than 20 is the last. A full page keeps the footer attached so
				// the next one loads.
				if (list.size() < 20) {
					// For example, a page of 7 gives 7 < 20, so no footer is added and loading
					// stops.
					this.activity.updateFooter(false, false);
				} else {
					this.activity.updateFooter(false, true);
					this.activity.commentListView.addFooterView(this.activity.footerView);
				}

				this.activity.commentLayout.setVisibility(View.VISIBLE);

				// Needs an Integer under "totalCount". A missing value would fail on unboxing.
				this.activity.commentCount = (int) map.get("totalCount");
				this.activity.commentLayout.setVisibility(View.VISIBLE);

				// The header shows the server's totalCount, not the loaded size. For example, 20
				// loaded of 45 reads "精选申请理由  45".
				String text = "精选申请理由  " + map.get("totalCount");
				SpannableStringBuilder styledText = new SpannableStringBuilder(text);
				ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.system_grey3));
				// spToPx converts 16sp to pixels for the current density, so the count has the
				// same visual size on any screen.
				AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(this.activity.context, 16.0F));
				// The label is six characters, so index 6 starts at the spaces. For "精选申请理由  5",
				// 6..9 styles "  5".
				styledText.setSpan(foregroundSpan, 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				styledText.setSpan(sizeSpan, 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				this.activity.commentText.setText(styledText);

				// line2 is shown only once reasons have loaded, and the empty case below sets it
				// invisible.
				this.activity.line2.setVisibility(View.VISIBLE);
			} else {
				// An empty later page only stops loading more.
				if (this.activity.comments != null && this.activity.comments.size() > 0) {
					this.activity.updateFooter(false, false);
				} else {
					// Nothing was ever loaded, so a zero count is shown. The count layout stays
					// invisible so it keeps its space.
					String text = "精选申请理由  0";
					SpannableStringBuilder styledText = new SpannableStringBuilder(text);
					ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.system_grey3));
					AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(this.activity.context, 16.0F));
					styledText.setSpan(foregroundSpan, 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					styledText.setSpan(sizeSpan, 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					this.activity.commentText.setText(styledText);
					// Unlike a failure with nothing loaded, which hides the layout, an empty first
					// page shows it with a zero count.
					this.activity.commentLayout.setVisibility(View.VISIBLE);
					// INVISIBLE rather than GONE, so line2 still takes its space in the layout.
					this.activity.line2.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
