/*
 * Dismisses the date dialog on cancel without calling OnDateSelectedListener, leaving the selected
 * fields unchanged.
 */
package com.torsabex.widgets.dialog;

import android.view.View;

class WheelCancelListener implements View.OnClickListener {

	final WheelDialog dialog;

	WheelCancelListener(WheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
