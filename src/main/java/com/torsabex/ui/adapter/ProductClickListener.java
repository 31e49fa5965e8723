/*
 * Opens the product detail screen with the tapped product as the productCosmetics extra, then
 * reports the choice with the product id through ApiService.choiceProduct.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torsabex.model.Product2;
import com.torsabex.net.ApiService;
import com.torsabex.ui.activity.ProductDtlNewActivity;

class ProductClickListener implements View.OnClickListener {
    final Product2 product;
    final ProductListAdapter adapter;

    ProductClickListener(ProductListAdapter adapter, Product2 product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDtlNewActivity.class);
		intent.putExtra("productCosmetics", product);
		adapter.context.startActivity(intent);
		ApiService.choiceProduct(product.getId());
    }
}
