package com.torsabex.ui.adapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.m;

/**
 * Swipe callbacks for the rows of ProductExpandableAdapter. The row buttons close their own
 * layout, so every callback here is left empty.
 */
class ProductSwipeListener implements m {
    final ProductExpandableAdapter adapter;

    ProductSwipeListener(ProductExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(SwipeLayout swipeLayout, int i, int i2) {
    }

    @Override
    public void a(SwipeLayout swipeLayout) {
    }

    @Override
    public void b(SwipeLayout swipeLayout) {
    }

    @Override
    public void c(SwipeLayout swipeLayout) {
    }

    @Override
    public void a(SwipeLayout swipeLayout, float v, float v1) {
    }

    @Override
    public void d(SwipeLayout swipeLayout) {
    }
}
