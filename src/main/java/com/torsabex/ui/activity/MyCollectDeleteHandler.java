/*
 * Response handler for a favorite delete request. A transport failure shows the generic
 * request-failure toast. A successful reply is parsed for a result status, and the server's
 * errorMsg is shown when present.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class MyCollectDeleteHandler extends AsyncHttpResponseHandler {

    final MyCollect activity;

    MyCollectDeleteHandler(MyCollect collect) {
        activity = collect;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showToast(activity.context, activity.getResources()
                .getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // new String(byte[]) decodes the body with the platform default charset.
        Map<String, String> map = ResponseParser
                .parseResultStatus(new String(responseBody));
        // Only errorMsg is acted on, so a reply without it produces no message at all.
        if (map.containsKey("errorMsg")) {
            ToastUtils.showToast(activity.context, map.get("errorMsg")
                    .toString());
        }
    }
}
