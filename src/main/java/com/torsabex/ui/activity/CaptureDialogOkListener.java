/*
 * Closes the given CaptureActivity when the dialog button it is set on is clicked; the button
 * index is ignored.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

class CaptureDialogOkListener implements android.content.DialogInterface.OnClickListener {

	final com.torsabex.ui.activity.CaptureActivity activity;

	CaptureDialogOkListener(com.torsabex.ui.activity.CaptureActivity captureactivity) {
		super();
		activity = captureactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
}
