/*
 * Reacts to a tap on the play button by hiding the button, showing the player with auto-hiding
 * controls and setting videoStarted. It posts a PlayVideoRunnable, which loads the video list
 * after this handler has finished.
 */
package com.torsabex.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Swaps the play button for the video player, which starts playing on the next message loop pass.
 */
class PlayVideoClickListener implements View.OnClickListener {

	final SelectedActivity activity;

	PlayVideoClickListener(SelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// GONE removes the button from layout, so the player takes its place in the same pass.
		this.activity.playButton.setVisibility(View.GONE);

		this.activity.videoPlayer.setVisibility(View.VISIBLE);
		// Set before playback is posted, so the controller hides automatically from the first
		// frame.
		this.activity.videoPlayer.setAutoHideController(true);

		// Bound to the current thread's looper, so playback starts only after this click
		// handler returns.
		new Handler(Looper.myLooper()).post(new PlayVideoRunnable(this));

		// Already true by the time the posted playback starts.
		this.activity.videoStarted = true;
	}

}
