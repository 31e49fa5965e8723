/*
 * Opens a new ProductDtlNewActivity for the tapped related product, passing the Product2 as a
 * Serializable extra under "productCosmetics". It then reports the choice with the product id
 * through ApiService.choiceProduct. The position indexes activity.products, so the grid must be
 * showing that same list.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torsabex.net.ApiService;

import java.io.Serializable;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ProductDtlNewActivity activity;

    ProductItemClickListener(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Intent intent = new Intent(activity.context, ProductDtlNewActivity.class);
        intent.putExtra("productCosmetics", (Serializable) activity.products.get(position));
        activity.context.startActivity(intent);
        ApiService.choiceProduct(activity.products.get(position).getId());
    }
}
