package com.torsabex.ui.consultation;

import com.torsabex.model.Product;
import com.torsabex.ui.adapter.ItemActionListener;

/**
 * Forwards item actions to HomeFragment. Only startEdit receives productName; the other actions
 * ignore it.
 */
class ProductAdapterCallback implements ItemActionListener {
    final HomeFragment fragment;

    ProductAdapterCallback(HomeFragment context) {
        this.fragment = context;
    }


    @Override
    public void onPrimaryAction(Product product, String productName) {
        this.fragment.startEdit(product, productName);
    }

    @Override
    public void onSecondaryAction(Product product, String productName) {
        this.fragment.onProductDeleteToggle(product);
    }

    @Override
    public void onTertiaryAction(Product product, String productName) {
        this.fragment.onProductOpenOrRestore(product);
    }
}
