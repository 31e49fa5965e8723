/*
 * Click handler for a GuoqiAdapter row that reports the bound product to the adapter's listener
 * through onItemClick.
 */
package com.torsabex.ui.adapter;

import android.view.View;

import com.torsabex.model.Product;

class GuoqiItemClickListener implements View.OnClickListener {
    final GuoqiAdapter adapter;
    /**
     * Captured at bind time, so a recycled row needs a new listener to report its new product.
     */
    final Product item;

    GuoqiItemClickListener(GuoqiAdapter adapter, Product item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // With no listener set the click is ignored. The product's category is passed as the text
        // argument.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item, item.getGroupTitle());
        }
    }
}
