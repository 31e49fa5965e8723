/*
 * Closes the owning ListDialog's Dialog when its cancel button is clicked.
 */
package com.torsabex.widgets.dialog;

import android.view.View;

class ListDialogCancelListener implements View.OnClickListener {

	final ListDialog dialog;

	ListDialogCancelListener(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
	
}
