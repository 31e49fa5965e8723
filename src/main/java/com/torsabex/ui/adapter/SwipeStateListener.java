package com.torsabex.ui.adapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.m;

/**
 * Forwards only a(SwipeLayout) and c(SwipeLayout) to adapter.a. Every other callback
 * is left empty.
 */
class SwipeStateListener implements m {
    final GuoqiAdapter adapter;

    SwipeStateListener(GuoqiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(SwipeLayout swipeLayout, int i, int i2) {
    }

    @Override
    public void a(SwipeLayout swipeLayout) {
        adapter.a(swipeLayout);
    }

    @Override
    public void b(SwipeLayout swipeLayout) {
    }

    @Override
    public void c(SwipeLayout swipeLayout) {
        adapter.a(swipeLayout);
    }

    @Override
    public void a(SwipeLayout swipeLayout, float v, float v1) {
    }

    @Override
    public void d(SwipeLayout swipeLayout) {
    }
}
