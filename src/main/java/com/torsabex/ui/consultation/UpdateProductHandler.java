/*
 * Handles the reply to a product update request for HomeFragment. An error message from the server
 * is shown as a toast, and any other outcome passes without feedback.
 */
package com.torsabex.ui.consultation;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class UpdateProductHandler extends AsyncHttpResponseHandler {
    final HomeFragment fragment;

    UpdateProductHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Transport failures are dropped here with no toast, so the user is not told that the update
     * failed.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Map<String, String> msgRes3 = ResponseParser.parseResultText(new String(responseBody));
        // Success changes nothing on screen; only a server-reported error, parsed from the reply
        // text, produces a toast.
        if (msgRes3.containsKey("errorMsg")) {
            ToastUtils.showToast(this.fragment.context, msgRes3.get("errorMsg"));
        }
    }
}
