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
class ProductLoadFailHandler extends AsyncHttpResponseHandler {
    final HomeFragment fragment;

    ProductLoadFailHandler(HomeFragment context) {
        this.fragment = context;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        this.fragment.progressDialog.dismiss();
        // A failure shows the generic string, as does a successful reply that carries an errorMsg.
        ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        this.fragment.progressDialog.dismiss();
        Map<String, String> result = ResponseParser.parseKeyResult(new String(bytes));
        if (!result.containsKey("errorMsg")) {
            String res = result.get("result");
        } else {
            ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
        }
    }
}
