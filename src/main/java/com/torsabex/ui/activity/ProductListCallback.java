/*
 * Receives the related-product list for ProductDtlNewActivity. A failure is ignored and leaves the
 * product section as it was.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.model.Product2;
import com.torsabex.net.ResultCallback;
import com.torsabex.util.StringUtils;

import java.util.List;

class ProductListCallback implements ResultCallback<List<Product2>> {

    final ProductDtlNewActivity activity;

    ProductListCallback(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorMsg) {
    }

    @Override
    public void onSuccess(List<Product2> obj) {
        // The list is stored on the activity before binding because ProductItemClickListener looks
        // up taps by position in activity.products.
        activity.products = obj;
        activity.gridView.setAdapter(activity.imageAdapter);
        activity.imageAdapter.setItems(activity.products);
        // The section is only ever made visible here; an empty or null result does not hide it.
        if (!StringUtils.isEmpty(activity.products)) {
            activity.productLayout.setVisibility(View.VISIBLE);
        }
    }

}
