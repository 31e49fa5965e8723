/*
 * Handles the reply to a comment-page request for SelectedActivity, writing straight into its
 * package-visible fields instead of returning anything. Every path first dismisses the progress
 * dialog. Errors, whether HTTP failures or an errorMsg in the reply, show a toast. They then
 * either leave the footer in its more-to-load state or hide the comment section. A good page
 * updates the comments list, rebuilds the adapter, sets the footer from the page size and writes
 * the styled "留言" header with the server's total.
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
 * Loads comment pages into the shared comments list. The first page replaces the list and later pages
 * are appended.
 */
class ActivityReplyListHandler extends AsyncHttpResponseHandler {
    /**
     * The handler only borrows the activity's fields, so they must exist before the request
     * completes.
     */
    private final SelectedActivity activity;

    ActivityReplyListHandler(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Any failure keeps what was loaded before. With nothing loaded yet, the header is hidden.
        this.activity.progressDialog.dismiss();
        ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure));
        // Earlier pages exist, so loading more stays possible and the failed page can be asked for
        // again.
        if (this.activity.comments != null && this.activity.comments.size() > 0) {
            this.activity.updateFooter(false, true);
        } else {
            // GONE also removes the section's space from the layout.
            this.activity.commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.activity.progressDialog.dismiss();

        // The parser reports failure through an "errorMsg" key instead of throwing.
        Map<String, Object> map = ResponseParser.parseCommentPage(new String(responseBody));
        if (map.containsKey("errorMsg")) {
            // Here the server's own text is shown, whereas a transport failure shows the generic
            // request-failure string.
            ToastUtils.showToast(this.activity.context, map.get("errorMsg").toString());
            if (this.activity.comments != null && this.activity.comments.size() > 0) {
                this.activity.updateFooter(false, true);
            } else {
                this.activity.commentLayout.setVisibility(View.GONE);
            }
        } else {
            // A non-empty "content" must be a List of the items the comment adapter expects.
            List list = (List) map.get("content");
            if (list != null && list.size() > 0) {
                // Later pages are appended to the list that is already there. The first page
                // becomes the list itself.
                if (this.activity.comments != null && this.activity.comments.size() > 0) {
                    this.activity.comments.addAll((List) map.get("content"));
                } else {
                    // A non-null but empty list is also replaced here, not appended to.
                    this.activity.comments = (List) map.get("content");
                }

                // A new adapter is built over the whole accumulated list after every page.
                this.activity.commentListView.setAdapter(this.activity.createCommentListAdapter());
                // Pages hold 20 items. A shorter page is taken as the last, and only a full page
                // keeps the load-more footer attached.
                if (list.size() < 20) {
                    // With 45 comments, pages arrive as 20, 20 and 5; the third page takes this
                    // branch and ends paging.
                    this.activity.updateFooter(false, false);
                } else {
                    this.activity.updateFooter(false, true);
                    this.activity.commentListView.addFooterView(this.activity.footerView);
                }
                this.activity.commentLayout.setVisibility(View.VISIBLE);

                // A missing "totalCount" would fail on unboxing, so the parser must always give an
                // Integer with content.
                this.activity.commentCount = (int) map.get("totalCount");
                String text = "留言  " + map.get("totalCount");
                SpannableStringBuilder styledText = new SpannableStringBuilder(text);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.system_grey3));
                // AbsoluteSizeSpan with a single int takes pixels, so 16sp is converted first.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(this.activity.context, 16.0F));
                // The span starts after the two-character label. For "留言  37", 2..6 covers "  37",
                // and EXCLUSIVE_INCLUSIVE styles text appended at the end too.
                styledText.setSpan(foregroundSpan, 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                styledText.setSpan(sizeSpan, 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                this.activity.commentText.setText(styledText);
                // line2 is made visible only on this path, when comments exist.
                this.activity.line2.setVisibility(View.VISIBLE);
            } else {
                // An empty page after earlier ones only ends loading more and leaves the shown
                // list as it is.
                if (this.activity.comments != null && this.activity.comments.size() > 0) {
                    this.activity.updateFooter(false, false);
                } else {
                    // With nothing loaded at all, the header still shows a zero count. The count
                    // layout is made invisible, not gone, so it keeps its space.
                    this.activity.commentListView.setAdapter(this.activity.createCommentListAdapter());
                    this.activity.commentLayout.setVisibility(View.VISIBLE);

                    // A fixed 0 is shown. Any totalCount in this reply is ignored, and
                    // commentCount is left as it was.
                    String text = "留言  0";
                    SpannableStringBuilder styledText = new SpannableStringBuilder(text);
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.system_grey3));
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(this.activity.context, 16.0F));
                    styledText.setSpan(foregroundSpan, 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    styledText.setSpan(sizeSpan, 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    this.activity.commentText.setText(styledText);

                    this.activity.commentLayout.setVisibility(View.VISIBLE);
                    // Only line2 becomes INVISIBLE and keeps its space; commentLayout itself stays
                    // VISIBLE.
                    this.activity.line2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
