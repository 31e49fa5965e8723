package com.torsabex.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Swaps the expand button for the panel, which is shown on the next message loop pass.
 */
class ExpandPanelClickListener implements View.OnClickListener {

	final SelectedActivity activity;

	ExpandPanelClickListener(SelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.playButton.setVisibility(View.GONE);

		this.activity.videoPlayer.setVisibility(View.VISIBLE);
		this.activity.videoPlayer.setAutoHideController(true);

		// Bound to the current thread's looper, so the show call runs only after this click
		// handler returns.
		Handler handler1 = new Handler(Looper.myLooper());
		handler1.post(new ExpandPanelRunnable(this));

		// Already true by the time the posted show runs.
		this.activity.videoStarted = true;
	}

}
