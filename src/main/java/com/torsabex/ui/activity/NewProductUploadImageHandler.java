/*
 * Handles the reply to a product image upload. A transport failure or a parsed errorMsg dismisses
 * the progress dialog and shows a toast. Success builds coverUrl from the returned key and goes
 * straight on to submitProduct.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class NewProductUploadImageHandler extends AsyncHttpResponseHandler {

    final NewProductActivity activity;

    NewProductUploadImageHandler(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources().getString(
                R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // On success the progress dialog isn't dismissed here; it stays up while submitProduct
        // runs.
        Map<String, String> map = ResponseParser
                .parseKeyResult(new String(responseBody));
        if (map.containsKey("errorMsg")) {
            activity.progressDialog.dismiss();
            // The fixed message says the image upload failed.
            ToastUtils.showToast(activity.context, "上传图片出错啦");
        } else {
            String key = map.get("result");
            // coverUrl is the fixed image-host prefix followed by the key from the result field,
            // unchanged.
            activity.coverUrl = "http://images.example/" + key;
            activity.submitProduct();
        }
    }
}
