/*
 * Closes the share dialog when its cancel button is clicked, without calling the share-type
 * listener.
 */
package com.torsabex.widgets.dialog;

import android.view.View;

class ShareWeChatCancelListener implements View.OnClickListener {

	final ShareWeChatDialog dialog;

	ShareWeChatCancelListener(ShareWeChatDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		 dialog.dialog.dismiss();
	}
	
}
