/*
 * Response handler on HomeFragment for a permanent delete. Both callbacks dismiss the fragment's
 * progress dialog first. Any failure, whether from the network or the server, shows the
 * request_failure string.
 */
package com.torsabex.ui.consultation;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Closes the progress dialog in both callbacks, so it never stays open after the request.
 */
class PermanentDeleteHandler extends AsyncHttpResponseHandler {
    /**
     * Its progressDialog must be created before the request starts, since both callbacks dismiss
     * it unconditionally.
     */
    final HomeFragment fragment;

    PermanentDeleteHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.fragment.progressDialog.dismiss();
        // A failure shows the generic string, as does a successful reply that carries an errorMsg.
        ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.fragment.progressDialog.dismiss();
        // Only whether the parsed map contains errorMsg decides the outcome; statusCode is
        // ignored.
        Map<String, String> result = ResponseParser.parseKeyResult(new String(responseBody));
        if (!result.containsKey("errorMsg")) {
            String res = result.get("result");
        } else {
            ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
        }
    }
}
