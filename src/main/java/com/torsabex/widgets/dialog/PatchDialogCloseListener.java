/*
 * Dismisses the PatchDialog's Dialog when the close icon is clicked, without notifying the search
 * listener.
 */
package com.torsabex.widgets.dialog;

import android.view.View;

class PatchDialogCloseListener implements View.OnClickListener {

	final PatchDialog dialog;

	PatchDialogCloseListener(PatchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		 dialog.dialog.dismiss();
	}
}
