/*
 * Video player callback that toggles full screen. In landscape it shrinks the controller and exits
 * full screen, otherwise it expands the controller and enters full screen.
 */
package com.torsabex.ui.activity;

import android.content.pm.ActivityInfo;

import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;

class SelectedVideoPlayerListener implements SuperVideoPlayer.VideoPlayCallbackImpl {

    final SelectedActivity activity;

    SelectedVideoPlayerListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchPageType() {
        // The requested orientation, not the measured one, picks the branch.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.videoPlayer.setPageType(MediaController.PageType.SHRINK);
            activity.exitFullScreen();
        } else {
            activity.videoPlayer.setPageType(MediaController.PageType.EXPAND);
            activity.enterFullScreen();
        }
    }

    /**
     * Nothing happens when playback finishes.
     */
    @Override
    public void onPlayFinish() {

    }
}
