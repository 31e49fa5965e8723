package com.torsabex.ui.consultation;

/**
 * When posted, asks the ProfileFragment held by the handler for an upload token.
 */
class RefreshRunnable2 implements Runnable {
    final ProfileRefreshHandler task;

    RefreshRunnable2(ProfileRefreshHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.profileFragment.requestUploadToken();
    }
}
