/*
 * Click listener that finishes the ProductDetailActivity it holds whenever it is clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class ProductDetailBackListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailBackListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
