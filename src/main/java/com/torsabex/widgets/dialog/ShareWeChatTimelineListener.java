/*
 * Handles a tap on the second target layout: dismisses the dialog first, then reports share type 1
 * to the listener.
 */
package com.torsabex.widgets.dialog;

import android.view.View;

class ShareWeChatTimelineListener implements View.OnClickListener {

	final ShareWeChatDialog dialog;

	ShareWeChatTimelineListener(ShareWeChatDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		dialog.listener.onShareTypeSelected(1);
	}
	
}
