/*
 * Dismisses the dialog whose button was clicked and does nothing else, so no setting changes.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	private final SetActivity activity;

	DismissDialogListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
