package com.torsabex.ui.consultation;

/**
 * When posted, reloads the shelf of the HomeFragment held by the handler.
 */
class RefreshRunnable2 implements Runnable {
    final ProfileRefreshHandler task;

    RefreshRunnable2(ProfileRefreshHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.profileFragment.refreshData();
    }
}
