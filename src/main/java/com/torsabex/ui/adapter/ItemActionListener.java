package com.torsabex.ui.adapter;

import com.torsabex.model.Product;

/**
 * Callbacks for clicks on a list item and its swipe actions.
 */
public interface ItemActionListener {

    /**
     * The shown click listeners pass the product's group title as groupName.
     */
    void onItemClick(Product item, String groupName);

    void onTrashClick(Product item, String groupName);

    void onOpenClick(Product item, String groupName);
}
