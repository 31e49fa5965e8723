/*
 * Handles the token request that starts a new product's save chain. On failure or a server
 * errorMsg it dismisses the shared progress dialog, ends the chain and shows a toast. On success
 * it passes the parsed "result" value to NewProductActivity.uploadImage, which carries the chain
 * on while the dialog stays visible.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Handles the first step of the save chain. It then starts the image upload.
 */
class NewProductTokenHandler extends AsyncHttpResponseHandler {

    final NewProductActivity activity;

    NewProductTokenHandler(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A transport failure stops the chain here, so the dialog must be dismissed or it would
        // stay on screen.
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources().getString(
                R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset before parseMessageObj turns it
        // into a key/value map.
        Map<String, String> map = ResponseParser
                .parseMessageObj(new String(responseBody));
        // The progress dialog stays up on success because the upload and the save still follow.
        if (map.containsKey("errorMsg")) {
            activity.progressDialog.dismiss();
            ToastUtils.showToast(activity.context, map.get("errorMsg").toString());
        } else {
            // The value under "result" is passed to uploadImage as is.
            String result = map.get("result");
            // The result is passed on to uploadImage, which continues the chain.
            activity.uploadImage(result);
        }
    }
}
