/*
 * Replacement for the scanner demo's InactivityTimer (com.dtr.zxing.utils), written from its caller
 * ui/activity/CaptureActivity: finishes the scanner after five minutes without a scan; onActivity()
 * and onResume() restart the count, onPause() and shutdown() stop it.
 */
package com.dtr.zxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {

	/** 五分钟无操作关闭 */
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask;

	public InactivityTimer(Activity activity) {
		this.finishTask = new InactivityFinishTask(activity);
		onActivity();
	}

	/**
	 * Unlike zxing's InactivityTimer, this one never listens for the charger, so it finishes the
	 * activity even while the device is plugged in.
	 */
	public synchronized void onActivity() {
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	public synchronized void onPause() {
		handler.removeCallbacks(finishTask);
	}

	public synchronized void onResume() {
		onActivity();
	}

	public void shutdown() {
		handler.removeCallbacks(finishTask);
	}
}

class InactivityFinishTask implements Runnable {

	final Activity activity;

	InactivityFinishTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
