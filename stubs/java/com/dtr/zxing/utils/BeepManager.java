/*
 * Replacement for the scanner demo's BeepManager (com.dtr.zxing.utils), written from its caller
 * ui/activity/CaptureActivity: a short beep (ToneGenerator, unless the ringer is silent) and a short
 * vibration after a successful scan; close() frees the tone generator.
 */
package com.dtr.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;

public class BeepManager {

	private static final String TAG = BeepManager.class.getSimpleName();
	private static final long VIBRATE_DURATION = 200L;
	private static final int BEEP_DURATION = 150;

	private final Activity activity;
	private ToneGenerator toneGenerator;

	public BeepManager(Activity activity) {
		this.activity = activity;
	}

	public synchronized void playBeepSoundAndVibrate() {
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		boolean playBeep = audioService == null || audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
		if (playBeep) {
			try {
				if (toneGenerator == null) {
					toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
				}
				toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION);
			} catch (RuntimeException e) {
				Log.w(TAG, "cannot beep", e);
			}
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	public synchronized void close() {
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}
}
