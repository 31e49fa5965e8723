/*
 * Smoothly scrolls the activity's scroll view to x 0, y 1, reaching it through the
 * ScrollDelayRunnable that posted this and that runnable's callback.
 */
package com.torsabex.ui.activity;

class ScrollToTopRunnable implements Runnable {

    final ScrollDelayRunnable runnable;

    ScrollToTopRunnable(final ScrollDelayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.callback.activity.scrollView.smoothScrollTo(0, 1);
    }

}
