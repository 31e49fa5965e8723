/*
 * Turns each reply for a page of trial reports into SelectedActivity state: it grows or replaces
 * the comments list, rebuilds the list adapter, sets the load-more footer, stores commentCount and
 * writes a heading showing the total. Failures and errorMsg replies keep rows already shown and
 * only adjust the footer, or hide the whole section when nothing was loaded. An empty page leaves
 * earlier rows alone, or with none shows a zero heading and hides line2. Both callbacks start by
 * dismissing the progress dialog.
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
 * Loads trial report pages into the shared comments list and displays them with the comment adapter.
 */
class TrialReportResponseHandler extends AsyncHttpResponseHandler {
    private final SelectedActivity activity;

    TrialReportResponseHandler(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.activity.progressDialog.dismiss();
        ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure));

        // With rows already loaded, the failed page calls updateFooter(false, true) as a full page
        // would and keeps those rows; with none, the whole comment section is hidden.
        if (this.activity.comments != null && this.activity.comments.size() > 0) {
            this.activity.updateFooter(false, true);
        } else {
            this.activity.commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.activity.progressDialog.dismiss();

        Map<String, Object> map = ResponseParser.parseReportPage(new String(responseBody));
        if (map.containsKey("errorMsg")) {
            ToastUtils.showToast(this.activity.context, map.get("errorMsg").toString());
            // A server error is handled the same way as a transport failure.
            if (this.activity.comments != null && this.activity.comments.size() > 0) {
                this.activity.updateFooter(false, true);
            } else {
                this.activity.commentLayout.setVisibility(View.GONE);
            }
        } else {
            List list = (List) map.get("content");
            if (list != null && list.size() > 0) {
                // Later pages append to the existing list; the first page, or a page after an
                // empty list, becomes the list itself.
                if (this.activity.comments != null && this.activity.comments.size() > 0) {
                    this.activity.comments.addAll((List) map.get("content"));
                } else {
                    this.activity.comments = (List) map.get("content");
                }

                // This uses the comment adapter, so report items must fit what it binds.
                this.activity.commentListView.setAdapter(this.activity.createCommentAdapter());
                // Page size is 20. Fewer items means no more pages, and only a full page attaches
                // the load-more footer.
                if (list.size() < 20) {
                    this.activity.updateFooter(false, false);
                } else {
                    this.activity.updateFooter(false, true);
                    this.activity.commentListView.addFooterView(this.activity.footerView);
                }
                this.activity.commentLayout.setVisibility(View.VISIBLE);
                // The cast unboxes an Object to int, so totalCount must be an Integer in the map;
                // a missing key or another type throws at runtime.
                this.activity.commentCount = (int) map.get("totalCount");
                this.activity.commentLayout.setVisibility(View.VISIBLE);

                String text = "试用报告  " + map.get("totalCount");
                SpannableStringBuilder styledText = new SpannableStringBuilder(text);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.system_grey3));
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(this.activity.context, 16.0F));
                // Index 6 skips the four heading characters and two spaces, so the grey 16sp spans
                // cover only the count: with a total of 37 the text is 8 long and the spans cover
                // positions 6 to 8. EXCLUSIVE_INCLUSIVE also extends them over text later appended
                // at the end.
                styledText.setSpan(foregroundSpan, 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                styledText.setSpan(sizeSpan, 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                this.activity.commentText.setText(styledText);

                this.activity.line2.setVisibility(View.VISIBLE);
            } else {
                if (this.activity.comments != null && this.activity.comments.size() > 0) {
                    // An empty page after earlier rows means there are no more pages, so
                    // updateFooter gets false, false and the rows stay.
                    this.activity.updateFooter(false, false);
                } else {
                    String text = "试用报告  0";
                    SpannableStringBuilder styledText = new SpannableStringBuilder(text);
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.system_grey3));
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(this.activity.context, 16.0F));
                    styledText.setSpan(foregroundSpan, 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    styledText.setSpan(sizeSpan, 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    this.activity.commentText.setText(styledText);
                    this.activity.commentLayout.setVisibility(View.VISIBLE);
                    // With no reports at all the heading shows 0, and line2 is INVISIBLE, which
                    // unlike GONE keeps its space.
                    this.activity.line2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
