/*
 * Item handler for the product picker from ProductDetailClickListener. Which is the tapped index,
 * and the dialog items were built in the same order as newsInfo's products, so this opens that
 * product's detail screen.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ProductChoiceClickListener implements DialogInterface.OnClickListener {

    final ProductDetailClickListener parent;

    ProductChoiceClickListener(ProductDetailClickListener productDetailClickListener) {
        this.parent = productDetailClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent userIntent = new Intent(parent.activity.context, ProductDetailActivity.class);
        userIntent.putExtra("product", parent.activity.newsInfo.getProducts().get(which));
        parent.activity.startActivity(userIntent);
    }
}
