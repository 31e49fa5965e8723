package com.torsabex.ui.activity;

/**
 * Scrolls the ingredient list to its first row; posted after new data is set.
 */
class ScrollToTopRunnable2 implements Runnable {

    final ProductListHandler handler;

    ScrollToTopRunnable2(ProductListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.componentListView.setSelection(0);
    }
}
