/*
 * Handles the news detail response for SelectedActivity. It parses the body and shows any errorMsg
 * as a toast. Otherwise it stores the content item and sets the favorite and like checkboxes and
 * counts to match it.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.CollectItem;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class SelectedDetailResponseHandler extends AsyncHttpResponseHandler {

    final SelectedActivity activity;

    SelectedDetailResponseHandler(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The dialog is dismissed first, so it closes on both the error and success paths.
        activity.progressDialog.dismiss();
        String response = new String(responseBody);
        Map<String, Object> result = ResponseParser.parseNewsDetail(response);

        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(activity.context, result.get("errorMsg").toString());
        } else {
            activity.newsInfo = (CollectItem) result.get("content");
            activity.collectionCheckBox.setChecked(activity.newsInfo.isCollected());
            activity.likeCheckBox.setChecked(activity.newsInfo.isLiked());
            // Listeners are attached only after setChecked, so applying the server state does not
            // fire them as if the user had toggled.
            activity.collectionCheckBox.setOnCheckedChangeListener(new FavoriteCheckedListener(this));
            activity.likeCheckBox.setOnCheckedChangeListener(new LikeCheckedListener(this));
            // Appending an empty string makes setText receive text rather than an int.
            activity.favCountText.setText(activity.newsInfo.getFavCount() + "");
            activity.likeCountText.setText(activity.newsInfo.getLoveCount());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure));
    }
}
