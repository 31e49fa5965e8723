package com.torsabex.widgets.dialog;

import android.view.View;

/**
 * Closes the share sheet without calling the share listener.
 */
class ShareWeChatCancelListener implements View.OnClickListener {

	final ShareWeChatDialog dialog;

	ShareWeChatCancelListener(ShareWeChatDialog d) {
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		 dialog.dialog.dismiss();
	}
	
}
