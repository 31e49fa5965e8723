package com.torsabex.ui.adapter;

import com.torsabex.model.Product;

/**
 * Callbacks for clicks on a list item and its swipe actions.
 */
public interface ItemActionListener {

    /**
     * The shown click listeners pass the product's category as text.
     */
    void onPrimaryAction(Product item, String text);

    void onSecondaryAction(Product item, String text);

    void onTertiaryAction(Product item, String text);
}
