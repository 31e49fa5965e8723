package com.torsabex.ui.consultation;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Shows the server's errorMsg when present. Network failures are ignored without any message.
 */
class ErrorMsgHandler2 extends AsyncHttpResponseHandler {
    final HomeFragment fragment;

    ErrorMsgHandler2(HomeFragment context) {
        this.fragment = context;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        Map<String, String> paRes2 = ResponseParser.parseResultText(new String(bytes));
        if (paRes2.containsKey("errorMsg")) {
            // The stored text is passed directly to the toast.
            ToastUtils.showToast(this.fragment.context, paRes2.get("errorMsg"));
        }
    }
}
