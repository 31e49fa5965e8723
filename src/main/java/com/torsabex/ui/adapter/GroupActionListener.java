/*
 * Callback contract that ProductExpandableAdapter's click listeners call into; each call carries
 * the product, where there is one, together with the name of its group.
 */
package com.torsabex.ui.adapter;

import com.torsabex.model.Product;

/**
 * Callbacks from ProductExpandableAdapter. groupName is the name of the group the row or header
 * belongs to.
 */
public interface GroupActionListener {

    /**
     * The group's "+" or its empty-group notice was tapped.
     */
    void onGroupAdd(String groupName);

    /**
     * Sent by ChildClickListener when a product row itself is tapped.
     */
    void onProductClick(Product product, String groupName);

    /**
     * Open, or restore when the product is in the trash.
     */
    void onOpenClick(Product product, String groupName);

    /**
     * Delete to the trash, or delete for good when it is already there.
     */
    void onTrashClick(Product product, String groupName);
}
