/*
 * Reaches the list through the handler's activity field, so it needs the handler that created it.
 * setSelection(0) jumps to the first row without animating.
 */
package com.torsabex.ui.activity;

/**
 * Scrolls the ingredient list to its first row; posted after new data is set.
 */
class ComponentScrollTopRunnable implements Runnable {

    final SearchComponentResponseHandler handler;

    ComponentScrollTopRunnable(SearchComponentResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.componentListView.setSelection(0);
    }
}
