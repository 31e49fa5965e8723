package com.torsabex.ui.adapter;

import android.view.View;

import com.torsabex.model.Product;
import com.daimajia.swipe.SwipeLayout;

class TrashClickListener implements View.OnClickListener {
    final ProductExpandableAdapter adapter;
    final Product product;
    final int groupIndex;
    final SwipeLayout swipeLayout;

    TrashClickListener(ProductExpandableAdapter adapter, Product product, int groupIndex, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.product = product;
        this.groupIndex = groupIndex;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        // One callback covers both delete and permanent delete, and product.isDeleted() tells
        // which label was shown. Both swipe calls run even without a listener.
        if (adapter.listener != null) {
            adapter.listener.onTrashClick(product, adapter.groupNames.get(groupIndex));
        }
        swipeLayout.close();
        swipeLayout.close(false);
    }
}
