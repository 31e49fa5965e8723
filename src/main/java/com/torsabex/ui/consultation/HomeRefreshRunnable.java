/*
 * Posted by HomeRefreshHandler onto refreshLayout, so refreshData runs on the UI thread.
 */
package com.torsabex.ui.consultation;

/**
 * When posted, reloads the shelf of the HomeFragment held by the handler.
 */
class HomeRefreshRunnable implements Runnable {
    final HomeRefreshHandler handler;

    HomeRefreshRunnable(HomeRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.fragment.refreshData();
    }
}
