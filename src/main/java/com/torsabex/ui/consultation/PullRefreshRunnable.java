/*
 * Posted by PullRefreshListener after a short delay, this calls refreshData on the fragment it
 * reaches through that listener.
 */
package com.torsabex.ui.consultation;

class PullRefreshRunnable implements Runnable {
    final PullRefreshListener listener;

    PullRefreshRunnable(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshData();
    }
}
