/*
 * Response handler on ProfileFragment whose successful reply feeds uploadAvatar. A network failure
 * shows request_failure, and a server errorMsg is shown verbatim. Any other reply passes its
 * result value on.
 */
package com.torsabex.ui.consultation;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Handles the reply that carries a result value for ProfileFragment. The body is decoded with the
 * platform default charset. A server error message is shown as given; otherwise the result is
 * applied.
 */
class UploadTokenHandler extends AsyncHttpResponseHandler {
    final ProfileFragment fragment;

    UploadTokenHandler(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // This uses parseMessageObj, not the parseResultText of the other profile handlers, and
        // only errorMsg and result are read from the map.
        Map<String, String> parse = ResponseParser.parseMessageObj(new String(responseBody));
        if (parse.containsKey("errorMsg")) {
            ToastUtils.showToast(this.fragment.context, parse.get("errorMsg"));
        } else {
            // When there is no result key, uploadAvatar receives null.
            String res = parse.get("result");
            // The next step starts from this callback, so uploadAvatar is reached only after a
            // reply that has no errorMsg.
            fragment.uploadAvatar(res);
        }
    }
}
