/*
 * Handles the reply to a product save. Both outcomes dismiss the progress dialog. An errorMsg
 * shows a fixed save-failed toast and keeps the screen open. On success, edit mode replaces the
 * matching entry in the app-wide productList, and create mode takes the new productId from the
 * reply. Either way the product becomes the app's currentProduct and the activity finishes.
 */
package com.torsabex.ui.activity;

import com.torsabex.MyApplication;
import com.torsabex.model.Product;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

class NewProductSaveHandler extends AsyncHttpResponseHandler {

    final NewProductActivity activity;

    NewProductSaveHandler(NewProductActivity activity) {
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
        activity.progressDialog.dismiss();
        Map<String, String> map = ResponseParser
                .parseProductId(new String(responseBody));
        if (map.containsKey("errorMsg")) {
            // The fixed message says saving the product failed; the server's own errorMsg is not
            // shown.
            ToastUtils.showToast(activity.context, "保存产品出错啦");
        } else {
            // In edit mode the reply's productId isn't read, so the product keeps the id it
            // already has.
            if (activity.modifyMode) {
                ArrayList<Product> list = MyApplication.getInstance().productList;
                // Swaps the edited object in for the first entry with an equal id and stops. If no
                // id matches, the list is left unchanged.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(activity.product.getId())) {
                        list.set(i, activity.product);
                        break;
                    }
                }
            } else {

                String productId = map.get("productId");
                activity.product.setId(productId);
            }
            // Stored app-wide before finish in both modes.
            MyApplication.getInstance().currentProduct = activity.product;
            activity.finish();
        }
    }
}
