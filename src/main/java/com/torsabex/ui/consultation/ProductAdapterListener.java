package com.torsabex.ui.consultation;

import com.torsabex.model.Product;
import com.torsabex.ui.adapter.GroupActionListener;

/**
 * Forwards adapter actions to HomeFragment. Only onGroupAdd and onProductClick pass the group name
 * on; the other actions ignore it.
 */
class ProductAdapterListener implements GroupActionListener {
    final HomeFragment fragment;

    ProductAdapterListener(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onGroupAdd(String groupName) {
        this.fragment.startCapture(groupName);
    }

    @Override
    public void onProductClick(Product product, String groupName) {
        this.fragment.startEdit(product, groupName);
    }

    @Override
    public void onTrashClick(Product product, String groupName) {
        this.fragment.onProductDeleteToggle(product);
    }

    @Override
    public void onOpenClick(Product product, String groupName) {
        this.fragment.onProductOpenOrRestore(product);
    }
}
