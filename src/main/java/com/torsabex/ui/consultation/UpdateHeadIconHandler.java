/*
 * Response handler on ProfileFragment for a head-icon update; network failures and server errors
 * end in the same request_failure toast.
 */
package com.torsabex.ui.consultation;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Only reports errors. A successful reply changes nothing.
 */
class UpdateHeadIconHandler extends AsyncHttpResponseHandler {
    /**
     * Supplies the context and resources for the toast.
     */
    final ProfileFragment fragment;

    UpdateHeadIconHandler(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // getResources is called on the fragment, so the fragment must still be attached when the
        // reply arrives.
        ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset, and statusCode is not consulted.
        Map<String, String> result = ResponseParser.parseResultText(new String(responseBody));
        // Any server errorMsg is replaced by the generic request failure string, so its text is
        // never shown.
        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
        }
    }
}
