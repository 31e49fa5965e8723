/*
 * Handles the server reply to a comment delete request made from SelectedActivity. On success it
 * parses the result status. If there is no errorMsg, it removes the comment locally, rebuilds the
 * list adapter, decides whether the load-more footer stays, and lowers the shown count. The
 * progress dialog opened for the request is dismissed on every path.
 */
package com.torsabex.ui.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.torsabex.model.Comment;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class DeleteCommentResponseHandler extends AsyncHttpResponseHandler {

    final SelectedActivity activity;

    final Comment comment;

    DeleteCommentResponseHandler(SelectedActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = new String(responseBody);
        Map<String, String> result = ResponseParser.parseResultStatus(response);

        activity.progressDialog.dismiss();
        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(activity.context, result.get("errorMsg").toString());
        } else {
            activity.comments.remove(comment);
            activity.commentListView.removeFooterView(activity.footerView);
            // A fresh adapter is set after the removal so the list redraws from the updated
            // comments list.
            activity.commentListView.setAdapter(activity.createCommentAdapter());
            // This runs before commentCount is decremented, hence the minus one. With 10 comments
            // in total and 8 loaded after the removal, 8 < 9, so the footer removed above is added
            // back because replies remain to load.
            if (activity.comments.size() < activity.commentCount - 1) {
                activity.updateFooter(false, true);
                activity.commentListView.addFooterView(activity.footerView);
            } else {
                activity.updateFooter(false, false);
            }
            activity.commentCount--;
            String display = "全部评论（" + activity.commentCount + "）";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(display);
            AbsoluteSizeSpan sizeSpan =
                    new AbsoluteSizeSpan(DensityUtils.spToPx(activity.context, 14.0F));
            // Index 4 skips the four-character label, so only the bracketed count from there to
            // the end gets the 14sp size.
            spannableStringBuilder.setSpan(sizeSpan, 4, display.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            activity.commentText.setText(spannableStringBuilder);
            activity.commentCountText.setText(activity.commentCount + "");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
    }
}
