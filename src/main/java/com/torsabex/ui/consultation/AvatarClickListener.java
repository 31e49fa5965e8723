/*
 * Forwards a tap on the profile avatar to the fragment, which opens the photo-source picker.
 */
package com.torsabex.ui.consultation;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	AvatarClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showAvatarPicker();
	}
}
