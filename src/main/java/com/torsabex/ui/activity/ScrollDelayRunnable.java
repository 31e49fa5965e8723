/*
 * Runs 50 ms after a product loads and posts ScrollToTopRunnable to the scroll view's message
 * queue, so the scroll happens on a later turn of the UI thread.
 */
package com.torsabex.ui.activity;

class ScrollDelayRunnable implements Runnable {

    final ProductLoadCallback callback;

    ScrollDelayRunnable(final ProductLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.scrollView.post(new ScrollToTopRunnable(this));
    }

}
