/*
 * Performs the deferred start posted by PlayVideoClickListener. It reaches the activity through
 * that listener and hands buildVideoList() to the player in one call.
 */
package com.torsabex.ui.activity;

/**
 * Starts the first video at its first address, from the beginning.
 */
class PlayVideoRunnable implements Runnable {
	/**
	 * The runnable keeps the listener rather than the activity, and reads activity through it when
	 * run() executes.
	 */
	private final PlayVideoClickListener clickListener;

	PlayVideoRunnable(PlayVideoClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		// Deferred so the player's new visibility is in place before playback starts.
		this.clickListener.activity.videoPlayer.loadMultipleVideo(this.clickListener.activity.buildVideoList(), 0, 0, 0);
	}
}
