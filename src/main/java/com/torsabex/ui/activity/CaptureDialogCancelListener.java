/*
 * Closes the given CaptureActivity when the dialog it is attached to is cancelled, for example by
 * the back key.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

class CaptureDialogCancelListener implements android.content.DialogInterface.OnCancelListener {

	final com.torsabex.ui.activity.CaptureActivity activity;

	CaptureDialogCancelListener(com.torsabex.ui.activity.CaptureActivity captureactivity) {
		super();
		activity = captureactivity;
	}

	public void onCancel(DialogInterface dialoginterface) {
		activity.finish();
	}
}
