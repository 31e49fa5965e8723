package com.torsabex.ui.consultation;

import com.torsabex.model.Product;
import com.torsabex.ui.adapter.GroupActionListener;

/**
 * Forwards adapter actions to HomeFragment. Only the primary action passes the extra string on;
 * the other actions ignore it.
 */
class ProductAdapterListener implements GroupActionListener {
    final HomeFragment fragment;

    ProductAdapterListener(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onGroupAdd(String productName) {
        this.fragment.startCapture(productName);
    }

    @Override
    public void onProductClick(Product product, String extra) {
        this.fragment.startEdit(product, extra);
    }

    @Override
    public void onTrashClick(Product product, String extra) {
        this.fragment.onProductDeleteToggle(product);
    }

    @Override
    public void onOpenClick(Product product, String extra) {
        this.fragment.onProductOpenOrRestore(product);
    }
}
