package com.torsabex.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * Opens product details unless the click ended a drag of the floating layout.
 */
class ProductDetailClickListener implements View.OnClickListener {

    final SelectedActivity activity;

    ProductDetailClickListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // dragged is set by SelectedTouchListener once a drag passes 20px, and such a release is not
        // treated as a click.
        if (!activity.dragged) {
            // In status 0, an item with several products asks which one to open; any other
            // mode opens activity.product directly.
            if (activity.status == 0) {
                if (activity.newsInfo.getProducts().size() > 1) {
                    // This array holds product names in getProducts order, so the picked row index
                    // maps back to the same product.
                    final String[] productNames = new String[activity.newsInfo.getProducts().size()];
                    for (int i = 0; i < activity.newsInfo.getProducts().size(); i++) {
                        productNames[i] = activity.newsInfo.getProducts().get(i).getProductName();
                    }
                    new AlertDialog.Builder(activity.context)
                            .setItems(productNames, new ProductChoiceClickListener(this))
                            .show();
                } else {
                    Intent productIntent = new Intent(activity.context, ProductDetailActivity.class);
                    productIntent.putExtra("product", activity.product);
                    activity.startActivity(productIntent);
                }
            } else {
                Intent productIntent = new Intent(activity.context, ProductDetailActivity.class);
                productIntent.putExtra("product", activity.product);
                activity.startActivity(productIntent);
            }
        }
    }
}
