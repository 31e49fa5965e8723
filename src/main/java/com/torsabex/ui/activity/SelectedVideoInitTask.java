/*
 * Starts the activity's video player on the list from buildVideoList, with the three extra
 * arguments all set to 0.
 */
package com.torsabex.ui.activity;

class SelectedVideoInitTask implements Runnable {

    final SelectedActivity activity;

    SelectedVideoInitTask(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoPlayer.loadMultipleVideo(activity.buildVideoList(), 0, 0, 0);
    }
}
