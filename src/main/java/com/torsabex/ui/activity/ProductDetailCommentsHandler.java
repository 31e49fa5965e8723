/*
 * Handles the reply to the product comments request. Both outcomes dismiss the progress dialog. A
 * transport failure shows the generic toast, and a parsed errorMsg shows the server's text.
 * Otherwise the content list becomes the activity's comments, and a CommentAdapter is attached
 * when it has entries. commentView gets a label of the heading plus the count, with the count part
 * styled differently.
 */
package com.torsabex.ui.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.torsabex.util.DensityUtils;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

class ProductDetailCommentsHandler extends AsyncHttpResponseHandler {

    final ProductDetailActivity activity;

    ProductDetailCommentsHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources().getString(
                R.string.request_failure));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.progressDialog.dismiss();
        Map<String, Object> resultMap = (Map<String, Object>) ResponseParser
                .parseReportPage(new String(responseBody));
        if (resultMap.containsKey("errorMsg")) {
            ToastUtils.showToast(activity.context,
                    resultMap.get("errorMsg").toString());
        } else {
            // The raw-typed cast stores whatever parseReportPage put under content; a null list is
            // treated the same as an empty one below.
            activity.comments = (List) resultMap
                    .get("content");
            // Both branches build the same styled label and differ only in the count. The empty
            // case sets no adapter, so the list view's current adapter is left as it was.
            if (activity.comments != null && activity.comments.size() > 0) {
                activity.commentList.setAdapter(new CommentAdapter(activity));

                // The label is the two-character heading, two spaces and the count. Example: 12
                // comments gives a 6-character text, and the spans cover indices 2 to 6, which is
                // both spaces and "12".
                String text = "评价  " + activity.comments.size();
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        text);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        activity.getResources().getColor(
                                R.color.system_grey3));
                // 16sp is converted to pixels so the span uses an absolute pixel size.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(
                        DensityUtils.spToPx(activity.context, 16));
                // SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end take the same grey,
                // larger style.
                builder.setSpan(foregroundColorSpan, 2, text.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(absoluteSizeSpan, 2, text.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                activity.commentView.setText(builder);
            } else {
                // Same layout as above with a fixed count of 0: the spans cover indices 2 to 5,
                // the two spaces and "0".
                String text = "评价  0";
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        text);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        activity.getResources().getColor(
                                R.color.system_grey3));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(
                        DensityUtils.spToPx(activity.context, 16));
                builder.setSpan(foregroundColorSpan, 2, text.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(absoluteSizeSpan, 2, text.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                activity.commentView.setText(builder);
            }
        }
    }
}
