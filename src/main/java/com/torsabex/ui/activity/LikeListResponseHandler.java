/*
 * Loads the users who liked the item into SelectedActivity. The reply is parsed with
 * parseFollowerList and stored in likeFriends. Then the like section is shown and likeAdapter is
 * told to redraw.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.model.Friend;
import com.torsabex.util.ResponseParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class LikeListResponseHandler extends AsyncHttpResponseHandler {

    final SelectedActivity activity;

    LikeListResponseHandler(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // No errorMsg check is made here, and the body goes straight to the parser.
        String response = new String(responseBody);
        // The parsed list replaces activity.likeFriends rather than being appended to it.
        List<Friend> result = ResponseParser.parseFollowerList(response);
        activity.likeFriends = result;
        // The related section appears only after a successful reply; a failure leaves it as it was
        // and shows nothing.
        activity.productLikeLayout.setVisibility(View.VISIBLE);
        // The adapter is notified, not rebuilt, after likeFriends has been replaced by a new list
        // object.
        activity.likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
