/*
 * Hands the open Dialog to the search listener and leaves dismissing it to that callback.
 */
package com.torsabex.widgets.dialog;

import android.view.View;

class PatchDialogSearchListener implements View.OnClickListener {

	final PatchDialog dialog;

	PatchDialogSearchListener(PatchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onSearch(dialog.dialog);
	}
}
