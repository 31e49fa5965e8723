/*
 * Response handler on HomeFragment for a reply parsed with ResponseParser.parseResultText; the
 * only visible result is a toast for a server error.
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
class CancelDeleteHandler extends AsyncHttpResponseHandler {
    /**
     * Supplies only the context for the toast.
     */
    final HomeFragment fragment;

    CancelDeleteHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset, and any reply without errorMsg
        // counts as success with no visible change.
        Map<String, String> paRes2 = ResponseParser.parseResultText(new String(responseBody));
        if (paRes2.containsKey("errorMsg")) {
            // The stored text is passed directly to the toast.
            ToastUtils.showToast(this.fragment.context, paRes2.get("errorMsg"));
        }
    }
}
