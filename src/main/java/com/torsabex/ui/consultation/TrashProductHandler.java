/*
 * Response handler on HomeFragment for moving a product to the trash. It parses the body with
 * parseResultText and reacts only when the server reports an error.
 */
package com.torsabex.ui.consultation;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Shows the server's errorMsg when present. Network failures are ignored without any message.
 */
class TrashProductHandler extends AsyncHttpResponseHandler {
    /**
     * Only its context is read, for the toast.
     */
    final HomeFragment fragment;

    TrashProductHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset, and statusCode plays no part in
        // the outcome.
        Map<String, String> msgRes2 = ResponseParser.parseResultText(new String(responseBody));
        if (msgRes2.containsKey("errorMsg")) {
            // toString is called on the stored value, so errorMsg must map to a non-null value.
            ToastUtils.showToast(this.fragment.context, msgRes2.get("errorMsg").toString());
        }
    }
}
