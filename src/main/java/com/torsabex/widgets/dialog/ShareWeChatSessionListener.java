/*
 * Handles a tap on the first target layout: dismisses the dialog first, then reports share type 0
 * to the listener.
 */
package com.torsabex.widgets.dialog;

import android.view.View;

class ShareWeChatSessionListener implements View.OnClickListener {

	final ShareWeChatDialog dialog;

	ShareWeChatSessionListener(ShareWeChatDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		dialog.listener.onShareTypeSelected(0);
	}
	
}
