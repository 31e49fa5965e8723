/*
 * Passes product list item actions to HomeFragment, keeping only a reference to that fragment. A
 * tap opens editing, the trash button goes to the delete toggle, and the open button goes to the
 * open-or-restore handler.
 */
package com.torsabex.ui.consultation;

import com.torsabex.model.Product;
import com.torsabex.ui.adapter.ItemActionListener;

/**
 * Forwards item actions to HomeFragment. Only startEdit receives groupName; the other actions
 * ignore it.
 */
class ProductAdapterCallback implements ItemActionListener {
    final HomeFragment fragment;

    ProductAdapterCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(Product product, String groupName) {
        this.fragment.startEdit(product, groupName);
    }

    @Override
    public void onTrashClick(Product product, String groupName) {
        // Only the product is needed here, because the fragment works out the deletion from the
        // product itself.
        this.fragment.onProductDeleteToggle(product);
    }

    @Override
    public void onOpenClick(Product product, String groupName) {
        this.fragment.onProductOpenOrRestore(product);
    }
}
