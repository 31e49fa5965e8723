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
class ErrorCheckHandler2 extends AsyncHttpResponseHandler {
    final ProfileFragment fragment;

    ErrorCheckHandler2(ProfileFragment context) {
        this.fragment = context;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        Map<String, String> msgRes2 = ResponseParser.parseResultText(new String(bytes));
        // Any server errorMsg is replaced by the generic request failure string, so its text is
        // never shown.
        if (msgRes2.containsKey("errorMsg")) {
            ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
        }
    }
}
