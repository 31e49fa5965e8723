package com.torsabex.ui.activity;

import android.content.pm.ActivityInfo;

import com.android.tedcoder.wkvideoplayer.view.g;
import com.android.tedcoder.wkvideoplayer.view.t;

class SelectedVideoPlayerListener implements t {

    final SelectedActivity activity;

    SelectedVideoPlayerListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.videoPlayer.setPageType(g.SHRINK);
            activity.exitFullScreen();
        } else {
            activity.videoPlayer.setPageType(g.EXPAND);
            activity.enterFullScreen();
        }
    }

    @Override
    public void b() {

    }
}
