package com.torsabex.ui.adapter;

import android.view.View;

import com.torsabex.model.Product;
import com.daimajia.swipe.SwipeLayout;

class OpenClickListener implements View.OnClickListener {
    final ProductExpandableAdapter adapter;
    final Product product;
    final int groupIndex;
    final SwipeLayout swipeLayout;

    OpenClickListener(ProductExpandableAdapter adapter, Product product, int groupIndex, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.product = product;
        this.groupIndex = groupIndex;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        // One callback serves both the open and the restore label, and product.isDeleted() tells
        // which was shown. swipeLayout.close() runs even without a listener.
        if (adapter.listener != null) {
            adapter.listener.onOpenClick(product, adapter.groupNames.get(groupIndex));
        }
        swipeLayout.close();
    }
}
