/*
 * Click handler for a product row in ProductExpandableAdapter that forwards the bound product and
 * its group's name to the adapter's GroupActionListener.
 */
package com.torsabex.ui.adapter;

import android.view.View;

import com.torsabex.model.Product;

class ChildClickListener implements View.OnClickListener {
    final ProductExpandableAdapter adapter;
    final Product product;
    final int groupIndex;

    ChildClickListener(ProductExpandableAdapter adapter, Product product, int groupIndex) {
        this.adapter = adapter;
        this.product = product;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is ignored. The group name is looked up by index when tapped,
        // not when bound.
        if (adapter.listener != null) {
            // Because the name lookup is deferred until the tap, a change to groupNames after
            // binding changes which name is reported.
            adapter.listener.onProductClick(product, adapter.groupNames.get(groupIndex));
        }
    }
}
