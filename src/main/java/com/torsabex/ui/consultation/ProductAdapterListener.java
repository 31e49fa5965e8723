package com.torsabex.ui.consultation;

import com.torsabex.model.Product;
import com.torsabex.ui.adapter.ProductActionListener;

/**
 * Forwards adapter actions to HomeFragment. Only the primary action passes the extra string on;
 * the other actions ignore it.
 */
class ProductAdapterListener implements ProductActionListener {
    final HomeFragment fragment;

    ProductAdapterListener(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCaptureAction(String productName) {
        this.fragment.startCapture(productName);
    }

    @Override
    public void onPrimaryAction(Product product, String extra) {
        this.fragment.startEdit(product, extra);
    }

    @Override
    public void onSecondaryAction(Product product, String extra) {
        this.fragment.onProductDeleteToggle(product);
    }

    @Override
    public void onTertiaryAction(Product product, String extra) {
        this.fragment.updateProduct(product);
    }
}
