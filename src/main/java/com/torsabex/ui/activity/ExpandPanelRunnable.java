package com.torsabex.ui.activity;

/**
 * Shows the expand panel at the target view with zero offsets.
 */
class ExpandPanelRunnable implements Runnable {
	private final ExpandPanelClickListener clickListener;

	ExpandPanelRunnable(ExpandPanelClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		// Deferred so the panel's new visibility is in place before show is called.
		this.clickListener.activity.videoPlayer.loadMultipleVideo(this.clickListener.activity.buildVideoList(), 0, 0, 0);
	}
}
