/*
 * Handles the reply to removing one comment from SelectedActivity. The body is parsed for a status
 * and the dialog is closed. On success the comment leaves activity.comments, the adapter and
 * footer are rebuilt, commentCount drops by one and the "留言" header is restyled. A transport
 * failure or an errorMsg reply only shows a toast, so the list and count stay unchanged.
 */
package com.torsabex.ui.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.torsabex.model.Comment;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Handles the server reply for this comment request; on success it updates the list, the footer
 * and the header label.
 */
class DeleteActivityReplyResponseHandler extends AsyncHttpResponseHandler {

    final SelectedActivity activity;

    final Comment comment;

    DeleteActivityReplyResponseHandler(SelectedActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset.
        String response = new String(responseBody);
        // Only the presence of errorMsg is checked, so any reply without it counts as success.
        Map<String, String> result = ResponseParser.parseResultStatus(response);

        // The dialog is dismissed first, so both success and error replies close it.
        activity.progressDialog.dismiss();
        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(activity.context, result.get("errorMsg"));
        } else {
            // remove(Object) matches with equals, so the Comment given at construction must equal
            // an element of the loaded list.
            activity.comments.remove(comment);
            // The footer is removed before the new adapter is set and added back only when more
            // comments remain, so it is never doubled.
            activity.commentListView.removeFooterView(activity.footerView);
            // A fresh adapter is built over the shortened list rather than the old one being
            // notified.
            activity.commentListView.setAdapter(activity.createCommentListAdapter());
            // This uses the count before the decrement below. With a count of 5 and 3 loaded, 3 <
            // 4, so the footer returns.
            if (activity.comments.size() < activity.commentCount - 1) {
                activity.updateFooter(false, true);
                activity.commentListView.addFooterView(activity.footerView);
            } else {
                activity.updateFooter(false, false);
            }
            // The decrement comes after the footer check, which is why that check subtracts one
            // itself.
            activity.commentCount--;

            // The label is two characters plus two spaces, so spans from index 2 cover the spaces
            // and the count; for example, "留言  7" styles "  7".
            String display = "留言  " + activity.commentCount;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(display);
            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.system_grey3));
            AbsoluteSizeSpan sizeSpan =
                    new AbsoluteSizeSpan(DensityUtils.spToPx(activity.context, 16.0F));
            // EXCLUSIVE_INCLUSIVE lets text appended at the end inherit the grey color and the
            // 16sp size.
            spannableStringBuilder.setSpan(foregroundColorSpan, 2, display.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(sizeSpan, 2, display.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            activity.commentText.setText(spannableStringBuilder);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
    }
}
