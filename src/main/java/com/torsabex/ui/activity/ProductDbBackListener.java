/*
 * Click listener that finishes the ProductDbActivity it was built with, for any click.
 */
package com.torsabex.ui.activity;

import android.view.View;

class ProductDbBackListener implements View.OnClickListener {

    final ProductDbActivity activity;

    ProductDbBackListener(ProductDbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
