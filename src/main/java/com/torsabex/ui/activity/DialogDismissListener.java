/*
 * Dialog button listener that dismisses the dialog reporting the click, whatever button index
 * arrives in arg1.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final ConsultationApplyClickListener host;

	DialogDismissListener(ConsultationApplyClickListener host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}

}
