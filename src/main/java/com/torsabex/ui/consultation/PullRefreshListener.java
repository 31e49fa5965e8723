/*
 * Responds to a pull-to-refresh by posting PullRefreshRunnable on the pull view with a 100 ms
 * delay, and that runnable reloads HomeFragment's data.
 */
package com.torsabex.ui.consultation;

import com.torsabex.widgets.OnPullRefreshListener;

class PullRefreshListener implements OnPullRefreshListener {
    final HomeFragment fragment;

    PullRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.pullView.postDelayed(new PullRefreshRunnable(this), 100);
    }
}
