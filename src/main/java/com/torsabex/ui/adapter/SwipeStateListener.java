/*
 * Attached to the SwipeLayout of GuoqiAdapter rows, so the adapter hears each time a swipe begins
 * moving a row open or closed. Each callback passes the moving layout itself to onSwipeStart, and
 * finishing events are not reported.
 */
package com.torsabex.ui.adapter;

import com.daimajia.swipe.SwipeLayout;

/**
 * Forwards only onStartOpen and onStartClose to adapter.onSwipeStart. Every other callback
 * is left empty.
 */
class SwipeStateListener implements SwipeLayout.SwipeListener {
    final GuoqiAdapter adapter;

    SwipeStateListener(GuoqiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
        // Opening and closing both report through the same method, so the adapter cannot tell the
        // direction from the call alone.
        adapter.onSwipeStart(swipeLayout);
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
    }

    @Override
    public void onStartClose(SwipeLayout swipeLayout) {
        adapter.onSwipeStart(swipeLayout);
    }

    @Override
    public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
    }

    @Override
    public void onClose(SwipeLayout swipeLayout) {
    }
}
