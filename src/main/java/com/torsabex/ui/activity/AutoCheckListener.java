/*
 * Saves the auto-play switch state under the "auto" key and copies it into the application's
 * autoPlayVideo flag.
 */
package com.torsabex.ui.activity;

import android.widget.CompoundButton;

class AutoCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final SetActivity activity;

	AutoCheckListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.autoVideoPrefs.edit().putBoolean("auto", isChecked).commit();
		activity.app.autoPlayVideo = isChecked;
	}

}
