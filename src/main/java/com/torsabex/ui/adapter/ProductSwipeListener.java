/*
 * No-op implementation of SwipeLayout.SwipeListener that is attached to ProductExpandableAdapter
 * rows.
 */
package com.torsabex.ui.adapter;

import com.daimajia.swipe.SwipeLayout;

/**
 * Swipe callbacks for the rows of ProductExpandableAdapter. The row buttons close their own
 * layout, so every callback here is left empty.
 */
class ProductSwipeListener implements SwipeLayout.SwipeListener {
    final ProductExpandableAdapter adapter;

    ProductSwipeListener(ProductExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * onUpdate is called repeatedly while a row is dragged and receives the surface offsets, so
     * anything added here must stay cheap.
     */
    @Override
    public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
    }

    @Override
    public void onStartClose(SwipeLayout swipeLayout) {
    }

    /**
     * Called when the finger lifts, with the release velocity on each axis in xvel and yvel.
     */
    @Override
    public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
    }

    @Override
    public void onClose(SwipeLayout swipeLayout) {
    }
}
