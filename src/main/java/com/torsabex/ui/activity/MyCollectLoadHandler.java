/*
 * Handles the reply to the favorites-list request. Both outcomes first dismiss the activity's
 * progress dialog. A transport failure or a parsed errorMsg shows the generic failure toast. A
 * good page replaces the activity's favoriteItems with the parsed content, pushes it into the
 * adapter, and shows the manage button only when the list has entries.
 */
package com.torsabex.ui.activity;

import android.content.res.Resources;
import android.view.View;

import com.torsabex.model.CollectItem;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

class MyCollectLoadHandler extends AsyncHttpResponseHandler {

    final MyCollect activity;

    MyCollectLoadHandler(MyCollect collect) {
        activity = collect;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources()
                .getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.progressDialog.dismiss();
        Map<String, Object> map = ResponseParser
                .parseNewsInfoPage(new String(responseBody));
        // Unlike the delete handler, the server's errorMsg text isn't shown here; the generic
        // string is used.
        if (map.containsKey("errorMsg")) {
            Resources resources = activity.getResources();
            ToastUtils.showToast(activity.context, resources
                    .getString(R.string.request_failure));
        } else {
            // The unchecked cast relies on parseNewsInfoPage having put a list of CollectItem
            // under content. The row click and delete listeners index this same list by row
            // position.
            activity.favoriteItems = (List<CollectItem>) map.get("content");
            activity.adapter.setItems(activity.favoriteItems);
            // The manage button is hidden whenever StringUtils reports the list empty, so manage
            // mode has no entry point with nothing listed.
            if (!StringUtils.isEmpty(activity.favoriteItems)) {
                activity.manageButton.setVisibility(View.VISIBLE);
            } else {
                activity.manageButton.setVisibility(View.GONE);
            }
        }
    }
}
